package res;

/**
 * Menu ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class MenuRes {
    public static int mainMenu = R.menu.main_menu;
}
