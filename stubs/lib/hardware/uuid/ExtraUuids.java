// Stand-in for the card-reader library's second table of reader UUIDs (not served by any
// registry). Name-derived values: stable and distinct, matching no real device.
package hardware.uuid;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class ExtraUuids {
    public static final UUID UUID_X = UuidConstants.named("extra-X");
    public static final UUID UUID_Y = UuidConstants.named("extra-Y");
    public static final UUID UUID_Z = UuidConstants.named("extra-Z");
    public static final UUID UUID_A = UuidConstants.named("extra-A");
    public static final UUID UUID_B = UuidConstants.named("extra-B");
    public static final UUID UUID_C = UuidConstants.named("extra-C");
    public static final UUID UUID_D = UuidConstants.named("extra-D");

    public static final List<UUID> UUID_LIST_E = Collections.unmodifiableList(Arrays.asList(
            UUID_X, UUID_Y, UUID_Z, UUID_A, UUID_B, UUID_C, UUID_D));

    private ExtraUuids() {
    }
}
