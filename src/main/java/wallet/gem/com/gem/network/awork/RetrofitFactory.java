package wallet.gem.com.gem.network.awork;

/** The factory under the name the splash screen uses; see ApiClient. */
public class RetrofitFactory extends ApiClient {
}
