package wallet.gem.com.gem.view;

/**
 * Hears the clipboard actions taken in a ZanyEditText.
 */
public interface ZanyInputListener {
    void onPaste();

    void onCut();

    void onCopy();
}
