package wallet.gem.com.gem.mvp;

/**
 * The view side of a presenter-driven screen.
 */
public interface MvpView extends GEMUI {
    default void hideStatus() {
    }
}
