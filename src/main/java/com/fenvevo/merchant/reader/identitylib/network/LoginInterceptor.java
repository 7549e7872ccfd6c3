package com.fenvevo.merchant.reader.identitylib.network;

import java.io.IOException;

import logging.Logger;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs the outcome of the login call: the HTTP status, and whether the server refused it.
 */
public class LoginInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Logger.log(response.isSuccessful()
                ? "Login successful, HTTP " + response.code()
                : "Login failed, HTTP " + response.code());
        return response;
    }
}
