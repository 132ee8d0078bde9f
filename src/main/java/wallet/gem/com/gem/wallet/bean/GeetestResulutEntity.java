package wallet.gem.com.gem.wallet.bean;

/**
 * The result of a passed Geetest captcha, which the backend checks with the request it guards.
 */
public class GeetestResulutEntity {

    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }
}
