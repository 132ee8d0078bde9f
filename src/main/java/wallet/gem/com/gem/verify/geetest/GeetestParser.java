package wallet.gem.com.gem.verify.geetest;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import wallet.gem.com.gem.wallet.bean.GeetestResulutEntity;

/**
 * Reads the JSON a passed Geetest captcha hands back ({"geetest_challenge", "geetest_validate",
 * "geetest_seccode"}); null when it isn't that.
 */
public class GeetestParser {

    public static GeetestResulutEntity parse(String result) {
        try {
            GeetestResulutEntity entity = new Gson().fromJson(result, GeetestResulutEntity.class);
            return entity == null || entity.getGeetest_challenge() == null ? null : entity;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
