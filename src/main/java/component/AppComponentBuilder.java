/*
 * Builds the app's dependency component by hand: call builder(), then module(), then build(),
 * which fails without a module. The inner Component takes every provider and instance from the
 * module once, in its constructor, and serves them from its getters. init later attaches the
 * Application to the module; the module's locale and rating checks read that Application when
 * called. inject fills login activities with the server config and build config provider, and
 * other server-config activities with the server config only. Navigation objects are created anew
 * on each call, for the activity BaseApplication reports as current.
 */
package component;

import android.app.Application;

import app.activity.BaseApplication;
import app.navigation.BaseDashboardHandler;
import app.navigation.NavigationDrawerDelegate;
import app.navigation.ViewConfigProvider;

import com.talronor.erpxt.base.dagger.impl.PrinterHelper;
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity;
import com.talronor.erpxt.base.ui.login.ActivityWithServerConfig;
import com.talronor.erpxt.base.ui.login.ActivityWithServerConfig_MembersInjector;
import com.talronor.erpxt.base.ui.login.LoginActivityMembersInjector;
import com.talronor.erpxt.base.ui.login.LoginBase_Activity;
import com.talronor.erpxt.mbr.dagger.impl.BuildConfigProviderImpl;
import com.talronor.erpxt.mbr.dagger.impl.OpNavItemsHelperImpl;
import com.talronor.erpxt.mbr.dagger.impl.OpNavLauncherImpl;
import com.talronor.erpxt.mbr.dagger.impl.ServerConfigImpl;

import di.Preconditions;
import di.Provider;

/** Builds MbrApp's AppComponent from its module: the graph is written by hand, as a generator would. */
public final class AppComponentBuilder {
    private AppModule module;

    private AppComponentBuilder() {
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    public AppComponentBuilder module(AppModule module) {
        // Rejects null immediately, so build cannot receive a null module.
        this.module = Preconditions.checkNotNull(module);
        return this;
    }

    public AppComponent build() {
        // Calling build without module() fails here rather than inside Component.
        Preconditions.checkSet(module, AppModule.class);
        return new Component(module);
    }

    private static final class Component implements AppComponent {
        private final AppModule module;
        /**
         * Resolved with get on each use; the module wraps both providers in ScopedProvider.
         */
        private final Provider<ServerConfigImpl> serverConfig;
        private final Provider<BuildConfigProviderImpl> buildConfig;
        private final Logger logger;
        private final LocaleProvider localeProvider;
        private final Config config;
        private final PermissionChecker permissionChecker;
        private final MenuState menuState;
        /**
         * Made by the component itself, not taken from the module, and the same instance is
         * returned on every call.
         */
        private final PrinterHelper printerHelper = new PrinterHelper();

        Component(AppModule module) {
            this.module = module;
            serverConfig = module.serverConfig();
            buildConfig = module.buildConfig();
            logger = module.logger();
            localeProvider = module.localeProvider();
            config = module.config();
            permissionChecker = module.permissionChecker();
            menuState = module.menuState();
        }

        @Override
        public void init(Application application) {
            // The module's locale and rating-dialog checks read the Application set here, so this
            // must run before they are called.
            module.attach(application);
        }

        @Override
        public ViewConfigProvider getServerConfig() {
            return serverConfig.get();
        }

        @Override
        public Logger getLogger() {
            return logger;
        }

        @Override
        public LocaleProvider getLocaleProvider() {
            return localeProvider;
        }

        @Override
        public Config getConfig() {
            return config;
        }

        @Override
        public void inject(Object target) {
            // Login activities are tested first. Because of the else-if, one that is also an
            // ActivityWithServerConfig gets only this branch. Other targets are left untouched.
            if (target instanceof LoginBase_Activity) {
                LoginBase_Activity activity = (LoginBase_Activity) target;
                LoginActivityMembersInjector.injectServerConfig(activity, serverConfig.get());
                LoginActivityMembersInjector.injectBuildConfigProvider(activity, buildConfig.get());
            } else if (target instanceof ActivityWithServerConfig) {
                ActivityWithServerConfig_MembersInjector.injectServerConfig((ActivityWithServerConfig) target, serverConfig.get());
            }
        }

        @Override
        public PermissionChecker getPermissionChecker() {
            return permissionChecker;
        }

        @Override
        public MenuState getMenuState() {
            return menuState;
        }

        // The navigation objects are bound to an activity: each call makes one for the activity
        // BaseApplication tracks as current (drawer screens set it before asking).
        @Override
        public BaseDashboardHandler getNavigator() {
            // Throws ClassCastException if the current activity is not an OpBaseActivity.
            return new OpNavLauncherImpl((OpBaseActivity) BaseApplication.getCurrentActivity());
        }

        @Override
        public NavigationDrawerDelegate getNavigationDrawerDelegate() {
            return new OpNavItemsHelperImpl((OpBaseActivity) BaseApplication.getCurrentActivity());
        }

        @Override
        public PrinterHelper getPrinterHelper() {
            return printerHelper;
        }
    }
}
