package wallet.gem.com.gem.net;

/** The app's factory for backend services under another name; see network.awork.ApiClient. */
public class ApiClient extends wallet.gem.com.gem.network.awork.ApiClient {
}
