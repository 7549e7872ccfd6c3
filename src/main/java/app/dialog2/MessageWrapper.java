/*
 * Pads a message with newlines: "Hi" becomes " \nHi\n ".
 */
package app.dialog2;

public class MessageWrapper {

    public static String wrapWithNewlines(String msg) {
        return " \n" + msg + "\n ";
    }

}
