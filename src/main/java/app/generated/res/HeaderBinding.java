package app.generated.res;

import com.talronor.erpxt.mbr.R;

/**
 * Menu ids of the main bottom navigation, taken from R: one menu for the invoicing mode, one for
 * the bookkeeping mode. Not final, like the other holders.
 */
public final class HeaderBinding {
    public static int bottomNavigationInvoicing = R.menu.bottom_navigation_invoicing;
    public static int bottomNavigationBookkeeping = R.menu.bottom_navigation_bookkeeping;
}
