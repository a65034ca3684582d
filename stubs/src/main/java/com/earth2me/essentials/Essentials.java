// Stand-in for the EssentialsX plug-in: its economy commands only; not EssentialsX.
package com.earth2me.essentials;

import java.math.BigDecimal;
import java.util.HashMap;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.NoLoanPermittedException;
import com.earth2me.essentials.api.UserDoesNotExistException;

import net.essentialsx.api.v2.events.TransactionEvent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * "eco give &lt;player&gt; &lt;amount&gt;", "balance &lt;player&gt;" and "pay &lt;player&gt; &lt;amount&gt;",
 * which moves the money, then fires a {@link TransactionEvent}.
 */
public class Essentials extends JavaPlugin {

    @Override
    public void onEnable() {
        // Balances live only in this in-memory map and start empty on each enable, unlike
        // EssentialsX, which keeps them in its user data.
        Economy.balances = new HashMap<>();
    }

    /**
     * No sender permission is checked here, unlike EssentialsX, where each of these commands needs
     * its own permission.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try {
            if (command.getName().equals("balance")) {
                sender.sendMessage(Economy.getMoneyExact(getServer().getPlayer(args[0]).getUniqueId()).toString());
            } else if (command.getName().equals("eco") && args[0].equals("give")) {
                Player player = getServer().getPlayer(args[1]);
                Economy.setMoney(player.getUniqueId(), Economy.getMoneyExact(player.getUniqueId()).add(new BigDecimal(args[2])));
            } else if (command.getName().equals("pay") && sender instanceof Player) {
                Player payer = (Player) sender;
                Player receiver = getServer().getPlayer(args[0]);
                BigDecimal amount = new BigDecimal(args[1]);
                BigDecimal received = Economy.getMoneyExact(receiver.getUniqueId()).add(amount);
                Economy.setMoney(payer.getUniqueId(), Economy.getMoneyExact(payer.getUniqueId()).subtract(amount));
                Economy.setMoney(receiver.getUniqueId(), received);
                getServer().getPluginManager().callEvent(new TransactionEvent(new CommandSource(payer), () -> receiver, amount));
            } else {
                return false;
            }
        } catch (UserDoesNotExistException | NoLoanPermittedException e) {
            sender.sendMessage(e.getMessage());
        }
        return true;
    }
}
