/*
 * Holds the rid and redirect_url of an SSO response; toString prints both values, each in single
 * quotes.
 */
package com.talronor.erpxt.base.model;

public class SsoRidResponse {
    public String rid;
    public String redirect_url;

    @Override
    public String toString() {
        return "SsoRidResponse{" +
                "rid='" + rid + '\'' +
                ", redirect_url='" + redirect_url + '\'' +
                '}';
    }

}
