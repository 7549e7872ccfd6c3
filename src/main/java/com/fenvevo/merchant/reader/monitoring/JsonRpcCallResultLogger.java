package com.fenvevo.merchant.reader.monitoring;

import org.json.JSONObject;

import javax.inject.Inject;

import logging.Logger;

/**
 * Writes one "Cube Call Result" line per JSON-RPC call: the host, the RPC method, the HTTP status
 * and, for a failure, the error type and code.
 */
public class JsonRpcCallResultLogger {

    @Inject
    public JsonRpcCallResultLogger() {
    }

    public void logCubeResult(String baseUrl, Integer httpStatusCode, JSONObject request,
                              Class<?> errorType, Integer errorCode) {
        Logger.log("Cube Call Result: url=" + baseUrl
                + " method=" + (request != null ? request.optString("method") : "")
                + " status=" + httpStatusCode
                + " success=" + (errorType == null && errorCode == null)
                + (errorType != null ? " error=" + errorType.getSimpleName() : "")
                + (errorCode != null ? " code=" + errorCode : ""));
    }

    /**
     * A JSON-RPC "error" member in the response counts as a failure, with its code.
     */
    public void logCubeResultFromJsonResponse(String baseUrl, Integer httpStatusCode,
                                              JSONObject request, Class<?> errorType,
                                              JSONObject response) {
        Integer errorCode = null;
        JSONObject error = response != null ? response.optJSONObject("error") : null;
        if (error != null && error.has("code")) {
            errorCode = error.optInt("code");
        }
        logCubeResult(baseUrl, httpStatusCode, request, errorType, errorCode);
    }
}
