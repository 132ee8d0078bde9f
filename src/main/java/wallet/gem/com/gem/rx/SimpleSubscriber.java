package wallet.gem.com.gem.rx;

import rx.Subscriber;

/**
 * A subscriber that ignores what it is given; subclasses override the events they want.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
    }
}
