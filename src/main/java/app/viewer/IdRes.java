package app.viewer;

import com.talronor.erpxt.mbr.R;

/**
 * View ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class IdRes {
    public static int fragmentContainer = R.id.fragment_container;
}
