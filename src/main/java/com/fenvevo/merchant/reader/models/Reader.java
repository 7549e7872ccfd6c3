/*
 * Reader.Type lists two reader models. ReaderPreferencesManager stores these constants by name.
 */
package com.fenvevo.merchant.reader.models;

public class Reader {

    public enum Type {
        AIR,
        SOLO
    }
}
