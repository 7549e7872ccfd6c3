package component;

import android.app.Application;

import app.dialog2.LocaleUtils;
import app.rating.RatingManager;

import com.talronor.erpxt.mbr.dagger.impl.BuildConfigProviderImpl;
import com.talronor.erpxt.mbr.dagger.impl.BuildConfigProviderImpl_Factory;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;
import com.talronor.erpxt.mbr.dagger.impl.ServerConfigImpl;
import com.talronor.erpxt.mbr.dagger.impl.ServerConfigImpl_Factory;

import di.Provider;
import di.ScopedProvider;
import v1.AppComponents;

/** What the component hands out, one provider per type. */
public class AppModule {
    private Application application;

    void attach(Application application) {
        this.application = application;
    }

    Provider<ServerConfigImpl> serverConfig() {
        return ScopedProvider.of(ServerConfigImpl_Factory.create());
    }

    Provider<BuildConfigProviderImpl> buildConfig() {
        return ScopedProvider.of(BuildConfigProviderImpl_Factory.create());
    }

    AppComponents.Config config() {
        // The app version is always checked against the server.
        return () -> false;
    }

    AppComponents.Logger logger() {
        // Debug output is off (AppLog.logDebug writes nothing), so requests are not logged.
        return () -> false;
    }

    AppComponents.PermissionChecker permissionChecker() {
        // The app keeps no per-user rights: each backend call answers AccessDenied itself, and
        // OpBaseActivity.handleApiError shows it.
        return (permissions, logTag, defaultFlags, showMessage, backEnabled) -> true;
    }

    AppComponents.MenuState menuState() {
        return new AppComponents.MenuState() {
            private MenuActionToDo actionToDo = MenuActionToDo.None;

            @Override
            public boolean isRatingDialogEnabled() {
                // Lists ask for a rating until one was sent; RatingManager's counter decides when.
                return !RatingManager.isRatingSent(application);
            }

            @Override
            public void setActionToDo(MenuActionToDo action) {
                actionToDo = action;
            }
        };
    }

    AppComponents.LocaleProvider localeProvider() {
        return () -> LocaleUtils.INSTANCE.getSavedLocale(application).getLanguage();
    }
}
