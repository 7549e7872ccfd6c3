/*
 * A hot subject that forwards each item, error or completion to the observers subscribed at that
 * moment, without replaying earlier items. Observers are kept in an array held in an
 * AtomicReference and swapped by compare-and-set, so adding and removing copy the array. After an
 * error or completion the array is replaced by the TERMINATED sentinel, and later subscribers at
 * once receive the stored error or completion. Each observer is wrapped in a PublishSubscriber,
 * whose flag marks disposal and stops further delivery.
 */
package app.rx.subject;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class PublishSubject<T> extends Subject<T> {
    /**
     * Separate zero-length sentinels compared by identity: EMPTY means no observers, TERMINATED
     * means a terminal event has been sent.
     */
    static final PublishSubscriber[] EMPTY = new PublishSubscriber[0];
    static final PublishSubscriber[] TERMINATED = new PublishSubscriber[0];
    final AtomicReference<PublishSubscriber<T>[]> subscribers = new AtomicReference<>(EMPTY);
    Throwable error;

    PublishSubject(){

    }

    public static <T> PublishSubject<T> create(){
        return new PublishSubject<>();
    }

    @Override
    protected void subscribeActual(Observer<? super T> t) {
        PublishSubscriber<T> ps = new PublishSubscriber<>(t, this);
        // onSubscribe comes before add so the observer can dispose at once; if it did, the wrapper
        // is removed right after being added.
        t.onSubscribe(ps);
        if(add(ps)){
            if( ps.isDisposed()){
                remove(ps);
            }
        }else{
            // add failed, so the subject has terminated: replay the stored error, or completion
            // when no error was stored.
            Throwable ex = error;
            if( ex != null ){
                t.onError(ex);
            }else{
                t.onComplete();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ObjectHelper.requireNonNull(e, "onError called with a null Throwable.");
        PublishSubscriber[] a = subscribers.get();
        // A second terminal event goes to the global RxJava error handler instead of the
        // observers.
        if( a == TERMINATED ){
            RxJavaPlugins.onError(e);
            return;
        }
        // Stored before the array is swapped to TERMINATED, so a subscriber whose add sees
        // TERMINATED can read it.
        error = e;
        for( PublishSubscriber<T> s : subscribers.getAndSet(TERMINATED)){
            s.onError(e);
        }
    }

    @Override public void onSubscribe(Disposable d) {
        // Upstream is disposed only if this subject has already terminated.
        if(subscribers.get() == TERMINATED){
            d.dispose();
        }
    }

    @Override public void onNext(T t) {
        ObjectHelper.requireNonNull(t, "onNext called with a null value.");
        // Iterates a snapshot of the array; observers added during the loop miss this item.
        for( PublishSubscriber<T> s : subscribers.get() ){
            s.onNext(t);
        }
    }

    @Override public void onComplete() {
        if( subscribers.get() == TERMINATED ){
            return;
        }
        for( PublishSubscriber<T> s : subscribers.getAndSet(TERMINATED) ){
            s.onComplete2();
        }
    }
    /**
     * Copy-on-write add, retried until the compare-and-set wins; returns false once terminated.
     */
    boolean add(PublishSubscriber<T> s){
        PublishSubscriber[] a, b;
        do{
            a = subscribers.get();
            if( a == TERMINATED ){
                return false;
            }
            int len = a.length;
            b = new PublishSubscriber[len + 1];

            System.arraycopy(a, 0, b, 0, len);
            b[len] = s;
        }while(subscribers.compareAndSet(a, b) == false);
        return true;
    }

    /**
     * Finds the wrapper by identity and swaps in a copy without it, using EMPTY when it was the
     * last one. E.g. removing b from [a, b, c] gives i = 1 and copies a, then c into slot 1. Not
     * found, empty or terminated leaves the array alone.
     */
    void remove(PublishSubscriber<T> s){
        PublishSubscriber[] a, b;
        do{
            a = subscribers.get();
            if( a == TERMINATED || a == EMPTY){
                return;
            }
            int len = a.length;
            int i = -1;
            for( int j=0; j < len; j++ ){
                if( a[j] == s ){
                    i=j;
                    break;
                }
            }
            if( i < 0 ){
                return;
            }
            if( len == 1 ){
                b = EMPTY;
            }else{
                b = new PublishSubscriber[len - 1];
                System.arraycopy(a,0,b,0,i);
                System.arraycopy(a,i+1,b,i,len - i -1);
            }
        }while(subscribers.compareAndSet(a, b) == false);
    }

    /**
     * The AtomicBoolean value is the disposed flag; once true, items and completion are dropped
     * and a late error goes to the global handler.
     */
    static final class PublishSubscriber<T> extends AtomicBoolean implements Disposable {
        final Observer<? super T> actual;
        final PublishSubject<T> parent;

        @Override
        public boolean isDisposed(){
            return get();
        }

        PublishSubscriber(Observer<? super T> actual, PublishSubject<T> parent){
            this.actual = actual;
            this.parent = parent;
        }

        @Override public void dispose(){
            // The compare-and-set makes removal run only once, however often dispose is called.
            if(compareAndSet(false, true)){
                parent.remove(this);
            }
        }

        public void onNext(T t){
            if(get() == false){
                actual.onNext(t);
            }
        }

        public void onError(Throwable e){
            if(get()){
                RxJavaPlugins.onError(e);
            }else{
                actual.onError(e);
            }
        }

        public void onComplete2(){
            if(get() == false){
                actual.onComplete();
            }
        }
    }
}
