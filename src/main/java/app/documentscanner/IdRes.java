package app.documentscanner;

import com.talronor.erpxt.mbr.R;

/**
 * View ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class IdRes {
    public static int progressView = R.id.progress_view;
}
