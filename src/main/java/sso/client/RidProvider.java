/*
 * Supplies the rid that login, refresh and attach requests send.
 */
package sso.client;

public interface RidProvider {
    public String getRid();
}
