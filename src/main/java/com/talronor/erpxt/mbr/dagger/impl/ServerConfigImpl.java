/*
 * Chooses the sign-on environment and the server base URL from build flags, the device locale and
 * a JVM system property, and reports whether the chosen host is a test server. getBaseUrl is the
 * single source for the URL, and isTestServer parses its host, so any change to URL selection also
 * changes that answer.
 */
package com.talronor.erpxt.mbr.dagger.impl;

import sso.client.SsoClient;

import android.net.Uri;

import app.binding.LocaleChecks;
import app.generated.res.BooleanFlags;
import app.navigation.ViewConfigProvider;

import javax.inject.Inject;

public class ServerConfigImpl
        implements ViewConfigProvider {

    private static final SsoClient.Environment2 testEnvironment = SsoClient.Environment2.TST;
    private static SsoClient.Environment2 environment = SsoClient.Environment2.PROD;

    private static String devPlUrl = "https://dev.test.example/pl/";
    private static String devDeUrl = "https://dev.test.example/de/";

    private static String betaPlUrl = "https://beta.test.example/betapl/";
    private static String testDeUrl = "https://beta.test.example/testde/";

    private static String demoUrl = "https://demo.example/";

    @Inject
    ServerConfigImpl() {
    }

    /**
     * French is checked before German, and every other locale gets the last URL.
     */
    private String getRegionalBaseUrl() {
        if (LocaleChecks.isFrench()) return "https://app-fr.example/";
        if (LocaleChecks.isGerman()) return "https://app-de.example/";
        return "https://app-pl.example/";
    }

    private String getEnvironmentUrl() {
        return isDevServer() ? devPlUrl : betaPlUrl;
    }

    private static boolean isTestBuild() {
        return BooleanFlags.enableOverlayOnTopOfScreens;
    }

    private static boolean isDevServer() {
        return BooleanFlags.devServer;
    }

    private String getBaseUrlHost() {
        String url = getBaseUrl();
        Uri uri = Uri.parse(url);
        return uri.getHost();
    }

    @Override
    public SsoClient.Environment2 getSsoEnvironment() {
        // Test builds use TST; all other builds use the value of environment, which is initialised
        // to PROD.
        return isTestBuild() ? testEnvironment : environment;
    }

    /**
     * The fallback argument is evaluated even when the property is set. Example: a test build with
     * devServer off yields the beta URL, and a non-test build on a German device yields the German
     * regional URL.
     */
    @Override
    public String getBaseUrl() {
        // The system property mbr.server.url (e.g. a local stand-in) replaces the chosen host.
        return System.getProperty("mbr.server.url", isTestBuild() ? getEnvironmentUrl() : getRegionalBaseUrl());
    }

    @Override
    public boolean isTestServer() {
        // Only the host is compared, so paths are ignored: the dev and beta URLs from
        // getEnvironmentUrl both match, while the regional URLs do not.
        final String currentHost = getBaseUrlHost();
        return currentHost.equals("staging.test.example") ||
                currentHost.equals("dev.test.example") ||
                currentHost.equals("beta.test.example");
    }

}
