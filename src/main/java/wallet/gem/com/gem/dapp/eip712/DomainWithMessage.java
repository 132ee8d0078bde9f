package wallet.gem.com.gem.dapp.eip712;

/**
 * A parsed EIP-712 request: the domain and the message to sign.
 */
public class DomainWithMessage {
    private final Struct712 domain;
    private final Struct712 message;

    public DomainWithMessage(Struct712 domain, Struct712 message) {
        this.domain = domain;
        this.message = message;
    }

    public Struct712 getDomain() {
        return domain;
    }

    public Struct712 getMessage() {
        return message;
    }
}
