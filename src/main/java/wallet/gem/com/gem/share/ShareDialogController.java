package wallet.gem.com.gem.share;

/**
 * What a share panel's listener may do with the panel.
 */
public interface ShareDialogController {
    void dismiss();
}
