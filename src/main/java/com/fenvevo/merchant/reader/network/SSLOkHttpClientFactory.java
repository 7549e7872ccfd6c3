/*
 * Builds an OkHttpClient in one of two configurations, chosen by
 * ReaderModuleCoreState.byPassSSL(). Neither client retries automatically after a connection
 * failure. Only the non-bypass client limits TLS and adds SSLHandShakeInterceptor.
 */
package com.fenvevo.merchant.reader.network;

import android.content.Context;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;

import java.util.Collections;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public class SSLOkHttpClientFactory {
  public static OkHttpClient get(Context context) {
    // The bypass branch copies the connection specs of a default OkHttpClient, so OkHttp's usual
    // TLS and cleartext specs stay allowed.
    if (ReaderModuleCoreState.byPassSSL()) {
      return new OkHttpClient.Builder()
          .connectionSpecs(new OkHttpClient().connectionSpecs())
          .retryOnConnectionFailure(false)
          .build();
    } else {
      // Connections are limited to TLS 1.2
      ConnectionSpec cs =
          new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
              .tlsVersions(TlsVersion.TLS_1_2)
              .build();
      // With only this single TLS 1.2 spec in the list, the client refuses plain http URLs.
      return new OkHttpClient.Builder()
          .connectionSpecs(Collections.singletonList(cs))
          .addInterceptor(new SSLHandShakeInterceptor())
          .retryOnConnectionFailure(false)
          .build();
    }
  }
}
