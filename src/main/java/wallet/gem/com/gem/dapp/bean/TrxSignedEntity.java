package wallet.gem.com.gem.dapp.bean;

/**
 * The answer to a TRON page's message signing: the signature.
 */
public class TrxSignedEntity {
    private String signed;

    public String getSigned() {
        return signed;
    }

    public void setSigned(String signed) {
        this.signed = signed;
    }
}
