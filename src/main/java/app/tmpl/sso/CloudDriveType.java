/*
 * Names the two drive variants a login client is built for.
 */
package app.tmpl.sso;

public enum CloudDriveType {
    MY_DYSK,
    PRO_DYSK;
}
