/*
 * Holds one resource id in a public static int that can be reassigned.
 */
package app.res;

public final class ResourceIds {

public static int resourceId = 0x7F0B0726;
}
