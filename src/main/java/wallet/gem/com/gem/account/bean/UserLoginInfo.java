package wallet.gem.com.gem.account.bean;

/**
 * A login reply: on success the session id, otherwise the count of failed tries.
 */
public class UserLoginInfo {
    private boolean success;
    private int errorCount;
    private String jessionId;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public String getJessionId() {
        return jessionId;
    }
}
