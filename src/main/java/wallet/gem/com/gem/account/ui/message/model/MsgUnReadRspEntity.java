package wallet.gem.com.gem.account.ui.message.model;

/**
 * The count of unread transfer messages, as text.
 */
public class MsgUnReadRspEntity {
    private String unreadCount;

    public String getUnreadCount() {
        return unreadCount;
    }
}
