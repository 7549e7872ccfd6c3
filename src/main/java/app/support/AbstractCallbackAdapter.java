/*
 * Empty Listener implementation, so subclasses override only the start, accept or failure events
 * they need.
 */
package app.support;

import app.callback.Listener;

public abstract class AbstractCallbackAdapter implements Listener {

    @Override
    public void onStart() {

    }

    @Override
    public void onAccept(Object value) {

    }

    @Override
    public void onFailure(Object error) {

    }

}
