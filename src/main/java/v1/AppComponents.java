package v1;

import android.app.Application;

import app.navigation.BaseDashboardHandler;
import app.navigation.NavigationDrawerDelegate;
import app.navigation.ViewConfigProvider;

import com.talronor.erpxt.base.dagger.impl.PrinterHelper;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;

/**
 * The application's object graph as BaseApplication and the screens see it; MbrApp creates it in
 * createAppComponents and BaseApplication calls init once, in onCreate.
 */
public interface AppComponents {

    /** Whether the network layer writes requests and responses to the debug log. */
    interface Logger {
        boolean isLogEnabled();
    }

    /** The language the user chose for the app, as an ISO code ("pl", "de", …). */
    interface LocaleProvider {
        String getLanguageCode();
    }

    /** Switches of this build. */
    interface Config {
        boolean isVersionCheckDisabled();
    }

    /** Whether the signed-in user may use a function of the app (a screen's permission id). */
    interface PermissionChecker {
        boolean hasPermission(int permissions, String logTag, Integer defaultFlags, boolean showMessage, boolean backEnabled);
    }

    /** What the main menu asked a list to do next, and whether lists may ask for an app rating. */
    interface MenuState {
        boolean isRatingDialogEnabled();

        void setActionToDo(MenuActionToDo action);
    }

    void init(Application application);

    ViewConfigProvider getServerConfig();

    Logger getLogger();

    LocaleProvider getLocaleProvider();

    Config getConfig();

    /**
     * Fills the injected fields of a screen (ActivityWithServerConfig, LoginBase_Activity). It takes
     * any object, so this interface, which BaseApplication needs, does not depend on the screens.
     */
    void inject(Object target);

    PermissionChecker getPermissionChecker();

    MenuState getMenuState();

    /** Carries out menu actions for the current activity (the one BaseApplication tracks). */
    BaseDashboardHandler getNavigator();

    /** Drawer items, toolbar set-up and the activity class of each menu action, for the current activity. */
    NavigationDrawerDelegate getNavigationDrawerDelegate();

    PrinterHelper getPrinterHelper();
}
