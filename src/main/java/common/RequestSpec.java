package common;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * One SSO request: the full URL and its JSON body. HttpTransport sends the body when it is set,
 * else params as a form.
 */
public class RequestSpec {
    public final String url;
    public final JSONObject body;
    public HashMap<String, String> params;

    public RequestSpec(String url, JSONObject body) {
        this.url = url;
        this.body = body;
    }
}
