package wallet.gem.com.gem.network.awork;

/** The service factory under another name; see ApiClient. */
public class AworkClient extends ApiClient {
}
