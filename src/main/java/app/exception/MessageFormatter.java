/*
 * Converts a message string into its formatted output text.
 */
package app.exception;

public interface MessageFormatter {
    String format(String message);
}
