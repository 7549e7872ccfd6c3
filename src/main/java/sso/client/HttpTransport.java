/*
 * Sends one request per call over HttpURLConnection and returns the response body as a string.
 * send writes either the JSON body or, when there is none, the form-encoded params built by
 * encodeForm. It then reads the body of a 200, returns an empty string for a 204, and for any
 * other status returns whatever the error stream holds. HTTP error statuses therefore do not
 * throw; only I/O failures become a ResponseException. When an SSLContext is given, it supplies
 * the socket factory for HTTPS connections.
 */
package sso.client;

import com.talronor.comarchcloudconnector.exceptions.ResponseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import common.RequestSpec;

class HttpTransport {
    private SSLContext sslContext;

    public HttpTransport(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    /**
     * Joins the params as key=value pairs separated by &, with each side URL-encoded as UTF-8, so
     * {a="1 2"} gives "a=1+2". Pair order follows HashMap iteration, which is unspecified.
     */
    private String encodeForm(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;

        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) {
                first = false;
            } else {
                result.append("&");
            }

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return result.toString();
    }

    String post(RequestSpec request) throws ResponseException {
        return send(request, "POST");
    }

    String send(RequestSpec request, String method) throws ResponseException {
        String inputLine = "";
        String result2 = "";
        String response = "";
        String totalRequestString = "";
        HttpURLConnection conn = null;
        try {
            URL url = new URL(request.url);
            totalRequestString = result2 + "URL = " + request.url;
            conn = (HttpURLConnection) url.openConnection();
            // Both timeouts are 60 000 ms, so a silent server can block the calling thread for up
            // to a minute in each phase.
            conn.setReadTimeout(60 * 1000);
            conn.setConnectTimeout(60 * 1000);
            conn.setRequestMethod(method);
            if (request.body != null) {
                // Only JSON bodies get an explicit Content-Type; form data is written without one.
                conn.setRequestProperty("Content-Type", "application/json");
            }


            conn.setDoInput(true);
            // Output is always enabled because a body is always written below, whatever method
            // send is given.
            conn.setDoOutput(true);

            if(conn instanceof HttpsURLConnection) {
                // With a null context, the HTTPS connection keeps its default socket factory.
                if(sslContext != null) {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(sslContext.getSocketFactory());
                }
            }

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));


            // A non-null body wins, and params are used only when there is no body.
            if (request.body != null) {
                writer.write(request.body.toString());
            } else {
                writer.write(encodeForm(request.params));
            }
            writer.flush();
            writer.close();
            os.close();

            // getResponseCode waits for the server's answer; failures here go to the IOException
            // handler.
            int responseCode = conn.getResponseCode();
            result2 += "C=" + responseCode;
            totalRequestString += result2 + "C=" + responseCode;
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));


                while ((inputLine = in.readLine()) != null) {
                    // Lines are joined without separators, so line breaks in the body are dropped.
                    response += inputLine;
                }
                in.close();
            } else if (responseCode == HttpsURLConnection.HTTP_NO_CONTENT) {


            } else {

                // An error status with no error stream yields an empty string, the same result as
                // a 204.
                if (conn.getErrorStream() != null) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                    while ((inputLine = in.readLine()) != null) {
                        response += inputLine;
                    }
                    in.close();
                }
            }
            totalRequestString += result2 + "Ro=" + response;

        } catch (IOException e) {
            totalRequestString += result2 + "Re=" + response;
            totalRequestString += result2 + "Msg=" + e.getMessage();
            if (e.getStackTrace() != null) {
                totalRequestString += result2 + "Stck=";
                for (int i = 0; i < e.getStackTrace().length; i++) {
                    totalRequestString += result2 + e.getStackTrace()[i];
                }
            }
            e.printStackTrace();

            // Every I/O failure (unknown host, refused connection, timeout, TLS) becomes an
            // exception, with error code -1.
            throw new ResponseException(e.getMessage(),-1);
        } finally {
            if (conn != null) {
                // disconnect runs on success and failure alike.
                conn.disconnect();
            }
        }

        return response;
    }
}
