package wallet.gem.com.gem.network.awork;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.disposables.Disposable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.config.AppConfig;
import wallet.gem.com.gem.mvp.MvpView;

/**
 * Makes the backend's Retrofit services. The base URL is read from AppConfig.getBaseUrl() on each
 * call, so a changed setting applies to the next service made. A service method may return an
 * RxJava 2 or an RxJava 1 Observable; Retrofit picks the adapter by the return type. Every request
 * carries the device id, session id, language, app id and Lightning token (LnWalletBinder's) as headers.
 * The app's other names for this factory (RetrofitFactory, api.ApiClient, n.ApiClient,
 * net.ApiClient, network.ApiClient) extend it.
 */
public class ApiClient {
    private static OkHttpClient client;

    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    public static <T> T createService(Class<T> service) {
        return create(service);
    }

    /**
     * For RxJava 1 calls made from an activity: the request runs on the io scheduler, the result
     * arrives on the main thread, and the subscription ends when the activity is destroyed.
     */
    public static <T> Observable.Transformer<T, T> bindLifecycle(LifecycleProvider<ActivityEvent> activity) {
        Observable<ActivityEvent> destroyed = Observable.create(subscriber -> {
            Disposable d = activity.lifecycle()
                    .filter(event -> event == ActivityEvent.DESTROY)
                    .subscribe(subscriber::onNext);
            subscriber.add(Subscriptions.create(d::dispose));
        });
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(destroyed);
    }

    /**
     * For RxJava 1 calls made for a screen: as bindLifecycle when the view is an activity with a
     * lifecycle, otherwise only the io and main-thread schedulers (view may be null).
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> bindView(MvpView view) {
        if (view instanceof LifecycleProvider) {
            return bindLifecycle((LifecycleProvider<ActivityEvent>) view);
        }
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("device_id", GEMApplication.Companion.getDeviceId())
                            .header("jessionId", GEMApplication.Companion.getJsessionId())
                            .header("language", GEMApplication.Companion.languageCode())
                            .header("appId", GEMApplication.Companion.getAppId())
                            .header("lnToken", GEMApplication.Companion.getLnToken())
                            .build()))
                    .build();
        }
        return client;
    }
}
