/*
 * Names the step at which a session refresh failed.
 */
package sso.client;

public enum LoginStage {
    UNKNOWN,
    PRE_AUTHENTICATION,
    AUTHENTICATION
}
