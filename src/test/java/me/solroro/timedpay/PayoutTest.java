/*
 * Runs the TimedPay plug-in end to end: each test starts the server in-process, feeds it scripted
 * console lines and compares everything that was printed. Before each test the plugins folder is
 * emptied. A test can then write TimedPay's YAML files before a start, or through a Step while a
 * start is running. Counts saved in data.yml carry over from one start to the next within a test.
 * run redirects System.out for the server's whole run, so assertions see exactly what players and
 * the console were sent.
 */
package me.solroro.timedpay;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs TimedPay in the stand-in server, with the plug-in loaded from its classes folder as the start loads its jar.
 */
class PayoutTest
{
    /**
     * The first two are looked up by name; "classes" is a path under the working folder, read for
     * plugin.yml and TimedPay's classes. Plug-ins are enabled in this order, so Essentials is
     * already on when TimedPay enables.
     */
    private static final String[] ALL = {"Essentials", "PlaceholderAPI", "classes"};
    private static final File FOLDER = new File("plugins", "TimedPay");
    /**
     * Alice joins with the default rank and the rights for payleft and paytime, but not op.
     */
    private static final String ALICE = "join Alice timedpay.default timedpay.cmd.left timedpay.cmd.time";

    /**
     * An action placed among console lines; it runs when the server reads past it, and any
     * exception reaches the server as an IOException.
     */
    interface Step
    {
        void run() throws Exception;
    }

    @BeforeEach
    void newWorkingFolder() throws IOException
    {
        if(new File("plugins").exists())
        {
            try(Stream<Path> files = Files.walk(new File("plugins").toPath()))
            {
                // Reverse order lists children before their parent, so each directory is empty
                // when it is deleted.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    /**
     * Starts the server with the plug-ins and gives what it printed for the console lines; a Step runs where it stands.
     */
    private static String run(String[] plugins, Object... lines) throws IOException
    {
        // The reader shares this iterator, so each Step runs on the server's reading thread,
        // between the lines around it.
        Iterator<Object> next = Arrays.asList(lines).iterator();
        BufferedReader console = new BufferedReader(new StringReader(""))
        {
            @Override
            public String readLine() throws IOException
            {
                while(next.hasNext())
                {
                    Object line = next.next();
                    if(line instanceof String)
                        return (String) line;
                    try
                    {
                        ((Step) line).run();
                    }
                    catch (Exception e)
                    {
                        throw new IOException(e);
                    }
                }
                // Returning null ends the server loop, which then disables every plug-in before
                // run returns.
                return null;
            }
        };
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The redirect comes before the server starts, so load messages are caught; the finally
        // block restores the console even if the run throws.
        System.setOut(new PrintStream(printed, true));
        try
        {
            new Server().run(plugins, console);
        }
        finally
        {
            System.setOut(out);
        }
        return printed.toString();
    }

    private static void write(String file, String text) throws IOException
    {
        // Creating the folder lets a test write a file before the first start.
        FOLDER.mkdirs();
        Files.write(new File(FOLDER, file).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(String file) throws IOException
    {
        return new String(Files.readAllBytes(new File(FOLDER, file).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    void startCopiesTheFilesAndNeedsEssentials() throws IOException
    {
        // A start with no console lines prints nothing, yet TimedPay's files and bStats' config
        // are created.
        assertEquals("", run(ALL));
        for(String file : new String[] {"config.yml", "messages.yml", "values.yml", "data.yml", "../bStats/config.yml"})
            assertTrue(new File(FOLDER, file).isFile(), file);

        // Without Essentials, payleft is answered the way the server answers a command from a
        // missing or disabled plug-in.
        assertEquals("[TimedPay] Essentials is required for this plugin to work\n[console] Unknown command\n",
                run(new String[] {"classes"}, "payleft"));
    }

    @Test
    void payTimeShowsTheTimeToTheNextResetToThoseAllowed() throws IOException
    {
        String printed = run(ALL, ALICE, "join Bob", "as Alice paytime", "as Bob paytime");
        // Bob has no timedpay.cmd.time right.
        assertTrue(printed.matches("\\[Alice] Time left: [0-9hms, ]*\n\\[Bob] You don't have enough permissions\n"), printed);
    }

    @Test
    void payLeftAnswersByRankAndPermission() throws IOException
    {
        // Op and timedpay.unlimited both mean no restriction, and so does cmd.left with no rank,
        // as for Plain. The closing console payleft adds no output.
        assertEquals("[Alice] You can pay up to 1000.0 for today\n"
                        + "[Root] You do not have any restriction\n"
                        + "[Free] You do not have any restriction\n"
                        + "[Plain] You do not have any restriction\n"
                        + "[Bob] You don't have enough permissions\n",
                run(ALL, ALICE, "join Root op", "join Free timedpay.unlimited timedpay.default", "join Plain timedpay.cmd.left", "join Bob",
                        "as Alice payleft", "as Root payleft", "as Free payleft", "as Plain payleft", "as Bob payleft", "payleft"));
    }

    @Test
    void theHighestRankHeldWins() throws IOException
    {
        // Vip holds vip (5000) and default (1000), and the higher one applies; staff is not held.
        write("values.yml", "vip: 5000\ndefault: 1000\nstaff: 20000\n");
        assertEquals("[Vip] You can pay up to 5000.0 for today\n",
                run(ALL, "join Vip timedpay.default timedpay.vip timedpay.cmd.left", "as Vip payleft"));
    }

    @Test
    void paymentsPastTheLimitAreRefunded() throws IOException
    {
        // From 5000: paying 300 leaves 700 of the limit; 800 is over it, so it is paid back,
        // leaving balances of 4700 and 300; then 700 fits exactly and leaves 0.
        assertEquals("[Alice] 300.00 money sent to Bob (700.00$ money left today)\n"
                        + "[Bob] Alice sent to you 300.00 money\n"
                        + "[Alice] You can send only 1000.00$ per day!\n"
                        + "[Alice] You received back 800.00$\n"
                        + "[Alice] Money left today: 700.00\n"
                        + "[Bob] Transiction deliced because Alice has passed his max payments limit for today\n"
                        + "[console] 4700\n"
                        + "[console] 300\n"
                        + "[Alice] 700.00 money sent to Bob (0.00$ money left today)\n"
                        + "[Bob] Alice sent to you 700.00 money\n",
                run(ALL, ALICE, "join Bob", "eco give Alice 5000", "as Alice pay Bob 300", "as Alice pay Bob 800",
                        "balance Alice", "balance Bob", "as Alice pay Bob 700"));
    }

    @Test
    void unlimitedPayersAreCountedButNeverRefused() throws IOException
    {
        assertEquals("[Free] 2000.00 money sent to Bob (unlimited money left today)\n[Bob] Free sent to you 2000.00 money\n",
                run(ALL, "join Free timedpay.unlimited timedpay.default", "join Bob", "eco give Free 5000", "as Free pay Bob 2000"));
        // The unlimited payment is still recorded against Free.
        assertTrue(read("data.yml").contains(": 2000.0"));
    }

    @Test
    void theResetClearsTheCountsOnTheTimer() throws IOException
    {
        // delay-time is in milliseconds (2592000000 is shown as 30d below); sleeping 3500 passes
        // one 3000 reset, so Alice's 300 is cleared.
        write("config.yml", "delay-time: 3000\nrepeat-start-hours: CURRENT\nrepeat-start-minutes: CURRENT\nrepeat-start-seconds: CURRENT\n");
        String printed = run(ALL, ALICE, "join Bob", "eco give Alice 5000", "as Alice pay Bob 300", (Step) () -> Thread.sleep(3500), "as Alice payleft", "as Alice paytime");
        assertTrue(printed.matches("(?s).*\\[Alice] You can pay up to 1000.0 for today\n\\[Alice] Time left: ([0-2]s)?\n"), printed);
        assertTrue(read("data.yml").startsWith("last-date: "));

        write("config.yml", "delay-time: 2592000000.0\nrepeat-start-hours: CURRENT\nrepeat-start-minutes: CURRENT\nrepeat-start-seconds: CURRENT\n");
        // Depending on timing, a fresh 30-day period reads one second short or exactly 30d.
        assertTrue(run(ALL, ALICE, "as Alice paytime").matches("\\[Alice] Time left: (29d, 23h, 59m, 59s|30d)\n"));
    }

    @Test
    void theCountsAreKeptInDataYmlForOnePeriod() throws IOException
    {
        run(ALL, ALICE, "join Bob", "eco give Alice 5000", "as Alice pay Bob 300");
        // The key is the name-based UUID that Player builds for Alice, the same on every start, so
        // the next start finds her 300.
        assertTrue(read("data.yml").contains("data:\n  10920508-d5d8-3eed-93d2-92f193afe7d7: 300.0\n"));
        assertEquals("[Alice] You can pay up to 700.0 for today\n", run(ALL, ALICE, "as Alice payleft"));

        // Putting an old last-date first makes the next start treat the period as over and drop
        // the count.
        write("data.yml", "last-date: 12/01/2020 00:00:00\n" + read("data.yml"));
        assertEquals("[Alice] You can pay up to 1000.0 for today\n", run(ALL, ALICE, "as Alice payleft"));
    }

    @Test
    void payReloadTakesEditedValuesAndKeepsTheCounts() throws IOException
    {
        String printed = run(ALL, ALICE, "join Bob", "eco give Alice 5000", "as Alice pay Bob 300",
                (Step) () -> write("values.yml", "default: 2000\n"), "payreload", "as Alice pay Bob 300");
        // 2000 - 300 - 300 = 1400: the new limit applies and the count made before the reload is
        // kept.
        assertTrue(printed.endsWith("[console] Plugin reloaded!\n[Alice] 300.00 money sent to Bob (1400.00$ money left today)\n"
                + "[Bob] Alice sent to you 300.00 money\n"), printed);
    }

    @Test
    void editedMessagesShowAfterPayReload() throws IOException
    {
        // messages.yml is rewritten mid-run, and only the reply after payreload uses it.
        assertEquals("[Bob] You don't have enough permissions\n[console] Plugin reloaded!\n[Bob] Not for you\n",
                run(ALL, "join Bob", "as Bob paytime", (Step) () -> write("messages.yml", "NO_PERMS: Not for you\nPLUGIN_RELOADED: Plugin reloaded!\n"),
                        "payreload", "as Bob paytime"));
    }

    @Test
    void placeholdersGiveTheAmountLeftAndTheTimeToTheReset() throws IOException
    {
        String printed = run(ALL, ALICE, "join Root op", "join Bob", "papi parse Alice %timedpay_time%", "papi parse Root %timedpay_time%",
                "eco give Alice 5000", "as Alice pay Bob 300", "papi parse Alice %timedpay_time% %timedpay_left%");
        // Alice's left shows 1000.00 before paying and 700.00 after; Root, as op, shows unlimited.
        // The (?s) part skips the pay messages in between.
        assertTrue(printed.matches("\\[console] 1000.00\n\\[console] unlimited\n(?s).*\\[console] 700.00 [0-9hms, ]*\n"), printed);

        // Without PlaceholderAPI, papi is unknown; the 300 saved by the previous start in this
        // test still counts.
        assertEquals("[Alice] You can pay up to 700.0 for today\n[console] Unknown command\n",
                run(new String[] {"Essentials", "classes"}, ALICE, "as Alice payleft", "papi parse Alice %timedpay_time%"));
    }
}
