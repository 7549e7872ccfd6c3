package app.generated.res;

import com.talronor.erpxt.mbr.R;

/**
 * Menu ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class MenuResIds {
    public static int bankAccountDetailMenu = R.menu.bank_account_detail_menu;
}
