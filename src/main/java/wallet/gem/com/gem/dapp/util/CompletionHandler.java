package wallet.gem.com.gem.dapp.util;

/**
 * JS callback interface
 */
public interface CompletionHandler<T> {

    /**
     * The de facto completion handlers.
     *
     * @param responseData the response data
     */
    public void complete(T responseData);

    /**
     * @param progressData the progress data
     */
    public void setProgressData(T progressData);

    /**
     * @see CompletionHandler#complete(Object)
     */
    public void complete();

}
