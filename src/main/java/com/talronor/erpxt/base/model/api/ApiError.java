/*
 * API error with a code, a message, an optional resource id and a payload. The shorter
 * constructors fill the missing parts with empty strings and resource id 0. getDisplayMessage
 * overwrites Message with localized resource text when the code is session-expired (only while the
 * app is not locked) or access-denied.
 */
package com.talronor.erpxt.base.model.api;

import app.resources4.ResourceIds;

import app.network2.ApiErrorCodes;

import app.activity.BaseApplication;

import app.binding.ResourceUtils;

public class ApiError {

    public ApiError(String errorCode, String message, Integer resId, Object data) {
        ResId = resId;
        this.Code = errorCode;
        Message = message;
        Data = data;
    }

    public ApiError(String errorCode, String message, Object data){
        this(errorCode, message, 0, data);
    }

    public ApiError() {
        this("", "","");
    }

    public ApiError(String errorCode, String message){
        this(errorCode, message, "");
    }

    public ApiError(int resId) {
        this("", "", resId, "");
    }

    public String Code;
    public String Message;
    public Object Data;
    public Integer ResId;

    public String getDisplayMessage(){
        if (!BaseApplication.isLocked() && Code.equals(ApiErrorCodes.SESSION_EXPIRED))
            Message = ResourceUtils.getResourceString(ResourceIds.unauthorizedMessage);
        if (Code.equals(ApiErrorCodes.ACCESS_DENIED))
            Message = ResourceUtils.getResourceString(ResourceIds.accessDeniedMessage);
        // This check runs last, so a positive resource id overrides both code-based messages. Id 0
        // from the shorter constructors keeps Message.
        if (ResId != null && ResId > 0) {
            Message = ResourceUtils.getResourceString(ResId);
        }

        return Message;
    }

    public ApiError unexpectedError() {
        return new ApiError("", "",
                ResourceIds.unexpectedErrorMessage, null);
    }
}
