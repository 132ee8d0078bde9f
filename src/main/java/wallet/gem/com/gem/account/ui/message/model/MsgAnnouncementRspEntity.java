/*
 * Response wrapper for an announcement page: the list of announcement entries plus an unread count
 * held as a string. It is Serializable, so it can be placed in an Intent or Bundle.
 */
package wallet.gem.com.gem.account.ui.message.model;

import java.io.Serializable;
import java.util.List;

public class MsgAnnouncementRspEntity implements Serializable {
    private List<MsgAnnouncementEntity> data;

    public List<MsgAnnouncementEntity> getData() {
        return data;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setData(List<MsgAnnouncementEntity> data) {
        this.data = data;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    private String unreadCount;

}
