package wallet.gem.com.gem.network.awork;

/** The service factory under another name; see ApiClient. */
public class ServiceFactory extends ApiClient {
}
