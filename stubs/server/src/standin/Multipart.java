// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the parts of a multipart/form-data body (file uploads). */
final class Multipart {
    static final class Part {
        String name;
        String fileName;
        /**
         * Parts without a Content-Type line get application/octet-stream here, whereas RFC 7578
         * gives such a part text/plain.
         */
        String contentType = "application/octet-stream";
        byte[] content;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    /**
     * Only quoted name and filename values are read, so a bare token value, which
     * Content-Disposition also allows, leaves the field null.
     */
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private Multipart() {
    }

    static List<Part> parse(String contentType, byte[] body) throws ApiFailure {
        Matcher m = contentType == null ? null : BOUNDARY.matcher(contentType);
        if (m == null || !m.find()) throw ApiFailure.badRequest("A multipart body is expected");
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            byte[] chunk = Arrays.copyOfRange(body, start, next);
            int headerEnd = indexOf(chunk, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (headerEnd >= 0) {
                String headers = new String(chunk, 0, headerEnd, StandardCharsets.ISO_8859_1);
                int end = chunk.length;
                if (end >= 2 && chunk[end - 2] == '\r' && chunk[end - 1] == '\n') end -= 2;
                Part p = new Part();
                p.content = Arrays.copyOfRange(chunk, headerEnd + 4, Math.max(headerEnd + 4, end));
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        Matcher n = NAME.matcher(line);
                        if (n.find()) p.name = n.group(1);
                        Matcher f = FILE_NAME.matcher(line);
                        if (f.find()) p.fileName = f.group(1);
                    } else if (lower.startsWith("content-type:")) {
                        p.contentType = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                parts.add(p);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
