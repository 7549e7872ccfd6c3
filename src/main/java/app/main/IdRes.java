package app.main;

import com.talronor.erpxt.mbr.R;

/**
 * View ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class IdRes {
    public static int disable_flash = R.id.disable_flash;
    public static int enable_flash = R.id.enable_flash;
}
