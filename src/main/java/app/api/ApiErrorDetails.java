package app.api;

import app.binding.ResourceUtils;
import app.network2.ApiErrorCodes;
import app.resources4.ResourceIds;

import com.talronor.erpxt.base.model.api.ApiError;
import com.google.gson.annotations.SerializedName;

public class ApiErrorDetails {
    @SerializedName("Code")
    public String code;

    @SerializedName("Message")
    public String message;

    private String data;

    /**
     * Missing code and data become empty strings, not null.
     */
    public ApiErrorDetails(String message) {
        this("", message, "");
    }

    public ApiErrorDetails(String code, String message) {
        this(code, message, "");
    }

    public ApiErrorDetails(String code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Data is stored as its toString() text. A null Data leaves data empty.
     */
    public ApiErrorDetails(ApiError apiError) {
        this(apiError.Code, apiError.Message);
        if (apiError.Data != null)
            this.data = apiError.Data.toString();
    }

    /**
     * Fallback order is message, then the string resource named for the code, then data. Empty
     * counts as missing, so the result may still be empty or null.
     */
    public String getDisplayMessage() {
        String displayMessage = message;
        if (displayMessage == null || displayMessage.isEmpty()) {
            String displayMessageId = ApiErrorCodes.getMessageResourceName(code);
            if (displayMessageId != null && !displayMessageId.isEmpty()) {
                int resourceId = ResourceUtils.getStaticIntField(displayMessageId, ResourceIds.class);
                // Only a positive resource id is resolved to a string.
                if (resourceId > 0) {
                    displayMessage = ResourceUtils.getResourceString(resourceId);
                }
            }
            if (displayMessage == null || displayMessage.isEmpty()) {
                displayMessage = data;
            }
        }
        return displayMessage;
    }

    public Boolean isBadApiRequest() {
        return code != null && code.equals(ApiErrorCodes.badApiRequestCode);
    }

    /**
     * Three codes count as unauthorized. A null code never does.
     */
    public boolean isUnauthorized() {
        if (code == null) {
            return false;
        }
        if (code.equals(ApiErrorCodes.unauthorizedCode)) {
            return true;
        }
        if (code.equals(ApiErrorCodes.secondUnauthorizedCode)) {
            return true;
        }
        if (code.equals(ApiErrorCodes.thirdUnauthorizedCode)) {
            return true;
        }

        return false;
    }

    /** The account has not been activated yet. */
    public boolean isUserActivationException() {
        return code != null && code.equals("UserActivationException");
    }

    public boolean isNotFound() {
        return code != null && code.equals(ApiErrorCodes.notFoundCode);
    }
}
