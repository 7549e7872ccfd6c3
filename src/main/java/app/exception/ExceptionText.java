package app.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Text of an exception for reports: its full stack trace, causes included.
 */
public final class ExceptionText {

    private ExceptionText() {
    }

    public static String describe(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer, true));
        return writer.toString();
    }
}
