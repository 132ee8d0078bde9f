/*
 * Response wrapper for a page of transaction notifications: the entry list plus an unread count
 * held as a string. It is Serializable, so it can be placed in an Intent or Bundle.
 */
package wallet.gem.com.gem.account.ui.message.model;

import java.io.Serializable;
import java.util.List;

public class MsgTransactionsRspEntity implements Serializable {
    private List<MsgTransactionsEntity> data;

    public List<MsgTransactionsEntity> getData() {
        return data;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setData(List<MsgTransactionsEntity> data) {
        this.data = data;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    private String unreadCount;

}
