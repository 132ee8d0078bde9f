package wallet.gem.com.gem.rx

import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * App-wide events named by a string. toObservable gives the events of one name as they are
 * posted.
 */
class RxBus private constructor() {
    private val subject: Subject<String> = PublishSubject.create<String>().toSerialized()

    fun toObservable(event: String): Observable<String> = subject.filter { it == event }

    fun post(event: String) {
        subject.onNext(event)
    }

    companion object {
        val instance = RxBus()
    }
}

/**
 * Runs onEvent on the main thread for each event until the screen is destroyed.
 */
fun <T : Any> Observable<T>.subscribeEvent(owner: RxAppCompatActivity, onEvent: (T) -> Unit): Disposable =
    compose(owner.bindUntilEvent<T>(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { onEvent(it) }
