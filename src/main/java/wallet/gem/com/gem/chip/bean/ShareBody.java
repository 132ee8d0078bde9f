/*
 * Mutable, serializable pair of an int k and a String secret, with plain getters and setters and
 * no checks on either value.
 */
package wallet.gem.com.gem.chip.bean;

import java.io.Serializable;

public class ShareBody implements Serializable {

    private int k;
    private String secret;

    public ShareBody(int k, String secret) {
        this.k = k;
        this.secret = secret;
    }

    public int getK() {
        return k;
    }

    public String getSecret() {
        return secret;
    }

    public void setK(int k) {
        this.k = k;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
