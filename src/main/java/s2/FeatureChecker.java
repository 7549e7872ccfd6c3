package s2;

import com.talronor.erpxt.mbr.R;

/**
 * Menu ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class FeatureChecker {
    public static int resultMenu = R.menu.result_menu;
}
