package common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes this device for the SSO login calls, sent as "deviceData" next to authenticateData.
 */
public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * uuid is the Android id, the same value the pre-login call sends.
     */
    public JSONObject getDeviceData() {
        JSONObject deviceData = new JSONObject();
        try {
            deviceData.put("uuid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            deviceData.put("manufacturer", Build.MANUFACTURER);
            deviceData.put("model", Build.MODEL);
            deviceData.put("os", "Android");
            deviceData.put("osVersion", Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceData;
    }
}
