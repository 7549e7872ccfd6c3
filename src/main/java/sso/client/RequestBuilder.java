/*
 * Builds the RequestSpec for each SSO endpoint: a URL made by appending a fixed path to baseUrl,
 * plus a JSON body. The attach and push-device bodies are flat objects. The three login bodies
 * nest the credentials under authenticateData, and the two full logins add deviceData beside it.
 */
package sso.client;

import org.json.JSONException;
import org.json.JSONObject;

import common.RequestSpec;

class RequestBuilder {

    /**
     * Joined by plain string concatenation, so it must end with a slash for the paths to form a
     * valid URL.
     */
    private final String baseUrl;

    RequestBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    RequestSpec buildAttachRidRequest(String rid, String tgt) {

        JSONObject res = new JSONObject();
        try {
            res.put("rid", rid);
            res.put("tgt", tgt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestSpec(baseUrl + "authenticate/attach-rid", res);
    }


    RequestSpec buildPreLoginAltRequest(String rid, String alt, String uuid) {
        JSONObject authenticateData = new JSONObject();
        JSONObject res = new JSONObject();
        try {
            authenticateData.put("rid", rid);
            authenticateData.put("alt", alt);
            // uuid carries the device identifier from the caller; SsoClientImpl passes the Android
            // ID.
            authenticateData.put("uuid", uuid);
            res.put("authenticateData", authenticateData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestSpec(baseUrl + "authenticate/pre-login-alt", res);
    }

    RequestSpec buildLoginAltRequest(String rid, String oldAlt, String alt, JSONObject deviceData) {
        JSONObject authenticateData = new JSONObject();
        JSONObject res = new JSONObject();
        try {
            authenticateData.put("rid", rid);
            authenticateData.put("alt", alt);
            // oldAlt is the alternative being replaced, and alt is the new one returned by
            // pre-login.
            authenticateData.put("oldAlt", oldAlt);
            res.put("authenticateData", authenticateData);
            res.put("deviceData", deviceData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestSpec(baseUrl + "authenticate/login-alt", res);

    }

    RequestSpec buildLoginRequest(String user, String password, String rid, JSONObject deviceData) {
        JSONObject authenticateData = new JSONObject();
        JSONObject res = new JSONObject();
        try {
            authenticateData.put("rid", rid);
            authenticateData.put("login", user);
            authenticateData.put("password", password);
            res.put("authenticateData", authenticateData);
            res.put("deviceData", deviceData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestSpec(baseUrl + "authenticate/login", res);
    }

    RequestSpec buildPushDeviceRequest(String rid, String tgt, String pushToken) {

        JSONObject res = new JSONObject();
        try {
            res.put("rid", rid);
            res.put("tgt", tgt);
            // The push token goes under the key devicePushToken, next to rid and tgt.
            res.put("devicePushToken", pushToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new RequestSpec(baseUrl + "push/device", res);
    }

}
