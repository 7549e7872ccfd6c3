/*
 * Wraps the provider list for Gson: toString writes it as JSON, and fromJson parses such text
 * back.
 */
package com.talronor.erpxt.base.model.sso;

import com.google.gson.Gson;

public class SsoAccountProvidersWrapper {
    public SsoAccountProviders providers;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static SsoAccountProvidersWrapper fromJson(String s) {
        return new Gson().fromJson(s, SsoAccountProvidersWrapper.class);
    }
}
