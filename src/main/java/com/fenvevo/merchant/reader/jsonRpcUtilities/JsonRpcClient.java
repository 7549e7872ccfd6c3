package com.fenvevo.merchant.reader.jsonRpcUtilities;

import org.json.JSONObject;

/**
 * Sends one JSON-RPC request to baseURL + method and returns the parsed answer.
 */
public abstract class JsonRpcClient {

    public abstract JSONObject doJSONRequest(JSONObject request,
                                             String method,
                                             String rpcURL,
                                             String baseURL,
                                             String userToken) throws JsonRpcException;
}
