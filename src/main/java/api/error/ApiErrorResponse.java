/*
 * Parses a JSON error body into an error code and message plus optional alt, tgt and ssoHash
 * strings, and leaves each field at its default when its key is absent. The constructor runs the
 * parse at once. The setters let callers override fields afterwards, and sessionId and cursor are
 * only ever filled through their setters.
 */
package api.error;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ApiErrorResponse  {
    int errorCode = 0;
    String errorMessage = "";
    String sessionId = "";
    String ssoHash = "";
    String target = "";
    String alternative = "";
    private String cursor;

    public ApiErrorResponse(String message) {
        parse(message);
    }

    private void parse(String message) {
        // A null message throws NullPointerException here, while an empty one only logs and leaves
        // every field at its default.
        if (!message.equals("")) {
            try {
                JSONObject json = new JSONObject(new JSONTokener(message));
                // Code and message come only from a nested "error" object; optInt yields 0 and
                // optString yields "" when those keys are missing.
                if (json.optJSONObject("error") != null) {
                    JSONObject error = json.optJSONObject("error");
                    errorCode = error.optInt("code");
                    errorMessage = error.optString("message");
                }

                // isNull is true both for a missing key and for an explicit JSON null, so either
                // case keeps the "" default.
                if (!json.isNull("alt")) {
                    alternative = json.getString("alt");
                }
                if (!json.isNull("tgt")) {
                    target = json.getString("tgt");
                }
                if (!json.isNull("ssoHash")) {
                    ssoHash = json.getString("ssoHash");
                }
            } catch (JSONException e) {
                // A parse failure is only printed, so any fields assigned before the failing key
                // keep their new values.
                e.printStackTrace();
            }
        } else {
            System.out.println("Empty message");
        }
    }

    public String getAlternative() {
        return alternative;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTarget() {
        return target;
    }
    public String getSsoHash() {
        return ssoHash;
    }

    public void setAlternative(String alternative) {
        this.alternative = alternative;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setSessionId(String sessionID) {
        this.sessionId = sessionID;
    }

    public void setTarget(String target) {
        this.target = target;
    }
    public void setSsoHash(String ssoHash) {
        this.ssoHash = ssoHash;
    }

}
