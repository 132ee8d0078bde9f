/*
 * Event message carrying which notification category was marked read, with type MSG_A_READ (1) or
 * MSG_T_READ (2), and an unread count held as a string.
 */
package wallet.gem.com.gem.account.ui.message.model;

public class EventMsg {
    public EventMsg() {
    }

    public EventMsg(int type, String unReadNum) {
        this.type = type;
        this.unReadNum = unReadNum;
    }

    /*标记类型，1系统通知，2交易通知*/
    private int type;
    private String unReadNum;
    public static final int MSG_A_READ = 1;//标记系统通知已读
    public static final int MSG_T_READ = 2;//标记交易动态已读

    public int getType() {
        return type;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }
}
