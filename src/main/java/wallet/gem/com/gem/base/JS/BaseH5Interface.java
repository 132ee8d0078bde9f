package wallet.gem.com.gem.base.JS;

/**
 * A screen that hosts an H5 page: the activity (and fragment, if any) a JS API works for.
 */
public interface BaseH5Interface<A, F> {

    A getH5Activity();

    F getH5Fragment();
}
