package component;

import v1.AppComponents;

/** MbrApp's component: AppComponents with the members only this app's screens use. */
public interface AppComponent extends AppComponents {
}
