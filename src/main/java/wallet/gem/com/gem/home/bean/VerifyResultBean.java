/*
 * Holds the four string fields of a verification result, each read and written through a matching
 * getter and setter with no parsing or checks.
 */
package wallet.gem.com.gem.home.bean;

import java.io.Serializable;

public class VerifyResultBean implements Serializable {

    private String signNonce;
    private String bSucc;
    private String nNonce;
    private String sHash;

    public String getSignNonce() {
        return signNonce;
    }

    public void setSignNonce(String signNonce) {
        this.signNonce = signNonce;
    }

    /**
     * bSucc is a String, not a boolean, so callers have to compare its text rather than test it
     * directly.
     */
    public String getbSucc() {
        return bSucc;
    }

    public void setbSucc(String bSucc) {
        this.bSucc = bSucc;
    }

    public String getnNonce() {
        return nNonce;
    }

    public void setnNonce(String nNonce) {
        this.nNonce = nNonce;
    }

    public String getsHash() {
        return sHash;
    }

    public void setsHash(String sHash) {
        this.sHash = sHash;
    }


}
