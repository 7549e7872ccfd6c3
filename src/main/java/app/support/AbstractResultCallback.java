/*
 * Base ResultCallback with no-op cancel, select-new and delete hooks; subclasses must implement
 * accepted.
 */
package app.support;

public abstract class AbstractResultCallback<T> implements ResultCallback<T> {
    public abstract void accepted(T t);

    public void canceled() {

    }

    public void selectNew(T t) {

    }

    public void deleted(T t) {

    }
}
