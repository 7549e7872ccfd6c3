/*
 * Single-constant enum; ClientConfig stores INSTANCE when it is constructed.
 */
package sso.client;

public enum SingletonHolder {
    INSTANCE;
}
