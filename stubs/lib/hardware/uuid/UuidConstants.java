// Stand-in for the card-reader library's table of reader service UUIDs (not served by any registry).
// The real values identify the vendor's readers; these are derived from their names, so they are
// stable and distinct but match no real device.
package hardware.uuid;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class UuidConstants {
    public static final UUID UUID_A = named("A");
    public static final UUID UUID_B = named("B");
    public static final UUID UUID_C = named("C");
    public static final UUID UUID_D = named("D");
    public static final UUID UUID_E = named("E");
    public static final UUID UUID_F = named("F");
    public static final UUID UUID_G = named("G");
    public static final UUID UUID_H = named("H");

    /** The readers found by the older scan: all of the above but UUID_H. */
    public static final List<UUID> UUID_LIST = Collections.unmodifiableList(Arrays.asList(
            UUID_A, UUID_B, UUID_C, UUID_D, UUID_E, UUID_F, UUID_G));

    private UuidConstants() {
    }

    static UUID named(String name) {
        return UUID.nameUUIDFromBytes(("reader-service-" + name).getBytes(StandardCharsets.UTF_8));
    }
}
