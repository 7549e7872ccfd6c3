/*
 * Holds one mutable public static int resource identifier.
 */
package app.resources;

public final class ResourceIdsB
{
    public static int resourceId = 2132084163;
}
