/*
 * Base for types that are both an Observable to subscribe to and an Observer to feed.
 */
package app.rx.subject;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class Subject<T> extends Observable<T> implements Observer<T> {
}
