package wallet.gem.com.gem.account.ui.message.model;

import java.io.Serializable;

/**
 * One announcement; createTime is in milliseconds. Rate tickers (DeFiRateNoticeBean) are made
 * as announcements with their content.
 */
public class MsgAnnouncementEntity implements Serializable {
    private String id;
    private String title;
    private long createTime;
    private boolean read;
    private String content;

    public MsgAnnouncementEntity(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return read;
    }
}
