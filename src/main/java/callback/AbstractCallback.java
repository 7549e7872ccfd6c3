package callback;

import app.callback.Callback2;

/**
 * A named action for the screens' "scroll there, then run" helpers; subclasses write run().
 */
public abstract class AbstractCallback implements Callback2 {
}
