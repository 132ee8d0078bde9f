package wallet.gem.com.gem.widget;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A seconds countdown: emits time, time - 1, ... 0, one a second, on the main thread.
 */
public class RxCountDown {

    public static Observable<Integer> countdown(int time) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(Math.max(time, 0) + 1)
                .map(tick -> time - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
