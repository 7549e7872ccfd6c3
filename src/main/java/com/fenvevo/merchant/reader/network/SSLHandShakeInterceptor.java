/*
 * OkHttp interceptor that passes each request on unchanged and, after the response comes back,
 * reads the TLS version and cipher suite from its handshake. It returns the same response object
 * it received.
 */
package com.fenvevo.merchant.reader.network;

import java.io.IOException;
import java.util.Objects;

import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SSLHandShakeInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The call has to proceed first, because handshake details exist only on the response.
        Response response = chain.proceed(originalRequest);

        printTlsAndCipherSuiteInfo(response);

        return response;
    }

    private void printTlsAndCipherSuiteInfo(Response response) {
        if (response != null) {
            Handshake handshake = response.handshake();
            // OkHttp gives no handshake for a connection without TLS, such as plain HTTP, so this
            // check skips those responses.
            if (handshake != null) {
                CipherSuite cipherSuite = handshake.cipherSuite();
                Objects.toString(handshake.tlsVersion());
                Objects.toString(cipherSuite);
            }
        }
    }
}
