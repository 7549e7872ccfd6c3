/*
 * Formats an exception message followed by a numbered context block, with one tab-indented
 * [n:key=value] line per stored entry, closed by a dashed line. A null message is skipped, and a
 * newline separates message and block only when both are present. With no entries, the result is
 * just the message, or an empty string.
 */
package app.exception;

import tuple.KeyValuePair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContextualExceptionFormatter implements MessageFormatter, Serializable {
    private final List<KeyValuePair<String, Object>> entries = new ArrayList<>();

    @Override
    public String format(String message) {
        StringBuilder builder = new StringBuilder(256);
        if (message != null) {
            builder.append(message);
        }
        if (!entries.isEmpty()) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append("Exception Context:\n");
            // Numbering starts at 1. For message Boom and entries id=5 and x=null, the result is
            // Boom, then Exception Context:, then [1:id=5] and [2:x=null], then the dashes.
            int index = 0;
            for (KeyValuePair<String, Object> entry : entries) {
                builder.append("\t[");
                index++;
                builder.append(index);
                builder.append(':');
                builder.append(entry.getKey());
                builder.append("=");
                Object value = entry.getValue();
                String text = null;
                if (value == null) {
                    text = "null";
                } else {
                    try {
                        text = value.toString();
                    } catch (Exception ex) {
                        text = "Exception thrown on toString(): " + ExceptionText.describe(ex);
                    }
                }
                builder.append(text);
                builder.append("]\n");
            }
            builder.append("---------------------------------");
        }
        return builder.toString();
    }
}
