// Stand-in for EssentialsX's NoLoanPermittedException; not EssentialsX.
package com.earth2me.essentials.api;

/**
 * A balance may not go below 0.
 */
public class NoLoanPermittedException extends Exception {

    public NoLoanPermittedException() {
        super("You do not have enough money");
    }
}
