package wallet.gem.com.gem.account.bean;

/**
 * The logged-in user (user/get/userInfo).
 */
public class UserInfoEntity {
    private String mobile;
    private String email;
    private String inviteCode;
    private String headImg;
    private String nickName;

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }
}
