/*
 * Holds a rank's name and its daily payout limit. The name also builds the permission node that
 * grants the rank.
 */
package me.solroro.timedpay;

public class Rank
{
    private String name;
    private double maxDaily;

    public Rank(String name, double maxDaily)
    {
        this.name = name;
        this.maxDaily = maxDaily;
    }


    public String getName()
    {
        return name;
    }

    /**
     * For example, the rank "vip" needs timedpay.vip.
     */
    public String getPermission()
    {
        return "timedpay." + getName();
    }

    public double getMaxDaily()
    {
        return maxDaily;
    }

    public void setMaxDaily(double maxDaily)
    {
        this.maxDaily = maxDaily;
    }
}
