/*
 * Each constant pairs a drawable resource id with a string resource id, both fixed at compile
 * time. Being an enum, its values are Serializable, which lets ShareDAppDialog pass a list of
 * operations through a Bundle.
 */
package wallet.gem.com.gem.share;

import wallet.gem.com.atoken.R;

/**
 * An action offered in a share panel, with its icon and label.
 */
public enum ShareOperation {
    SHARE(R.drawable.icon_share_op_share, R.string.string_share_op_share),
    SAVE_PICTURE(R.drawable.icon_share_op_save, R.string.string_share_op_save_picture),
    COPY_LINK(R.drawable.icon_share_op_copy, R.string.string_share_op_copy_link),
    COLLECTION(R.drawable.icon_share_op_collect, R.string.string_share_op_collection),
    CANCEL_COLLECTION(R.drawable.icon_share_op_collected, R.string.string_share_op_cancel_collection),
    OPEN_BROWSER(R.drawable.icon_share_op_browser, R.string.string_share_op_open_browser),
    REFRESH(R.drawable.icon_share_op_refresh, R.string.string_share_op_refresh);

    /**
     * Public final fields, read directly; there are no getters.
     */
    public final int drawableId;
    public final int strId;

    ShareOperation(int drawableId, int strId) {
        this.drawableId = drawableId;
        this.strId = strId;
    }
}
