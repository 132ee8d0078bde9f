/*
 * Notification settings as a list of type and status pairs, with a lookup of whether one notice
 * type is switched on. isNoticeOpen scans the list for the first entry whose type matches
 * case-insensitively and reports whether its status equals OPEN, also ignoring case.
 */
package wallet.gem.com.gem.account.ui.message.model;

import java.util.List;

public class NoticeInfoEntity {

    private List<NoticeInfoListBean> noticeInfoList;

    public List<NoticeInfoListBean> getNoticeInfoList() {
        return noticeInfoList;
    }

    /**
     * Returns false for a null or empty list, or when no entry matches. Only the first matching
     * entry counts, so a later duplicate is ignored. noticeType must be non-null because
     * equalsIgnoreCase is called on it. Example: one entry with type SYSTEM and status close,
     * queried with "system", gives false.
     */
    public boolean isNoticeOpen(String noticeType) {
        if (noticeInfoList == null || noticeInfoList.isEmpty()) {
            return false;
        }
        for (NoticeInfoListBean bean : noticeInfoList) {
            // Null entries in the list are skipped rather than failing the scan.
            if (bean != null && noticeType.equalsIgnoreCase(bean.noticeType)) {
                return NoticeInfoListBean.NOTICE_STATUE_OPEN.equalsIgnoreCase(bean.noticeStatus);
            }
        }
        return false;
    }

    public void setNoticeInfoList(List<NoticeInfoListBean> noticeInfoList) {
        this.noticeInfoList = noticeInfoList;
    }

    public static class NoticeInfoListBean {
        public static final String NOTICE_STATUE_OPEN = "OPEN";
        public static final String NOTICE_STATUE_CLOSE = "CLOSE";

        public static final String NOTICE_TYPE_ACTIVITY="ACTIVITY";
        public static final String NOTICE_TYPE_SYSTEM = "SYSTEM";

        private String noticeStatus;
        private String noticeType;

        public String getNoticeStatus() {
            return noticeStatus;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeStatus(String noticeStatus) {
            this.noticeStatus = noticeStatus;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }
    }
}
