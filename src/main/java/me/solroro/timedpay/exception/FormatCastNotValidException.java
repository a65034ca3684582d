package me.solroro.timedpay.exception;

/**
 * Format cast invalid cast
 *
 */
public class FormatCastNotValidException extends RuntimeException {

    /**
     * Instantiates a new Format cast not valid exception.
     *
     * @param message the message
     */
    public FormatCastNotValidException(String message) {
        super(message);
    }

}
