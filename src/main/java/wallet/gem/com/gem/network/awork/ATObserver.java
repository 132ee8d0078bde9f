package wallet.gem.com.gem.network.awork;

/** The reply observer under the name the VEX account observers use; see ApiObserver. */
public abstract class ATObserver<T> extends ApiObserver<T> {
}
