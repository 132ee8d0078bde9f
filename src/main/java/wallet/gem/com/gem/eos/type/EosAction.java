package wallet.gem.com.gem.eos.type;

import java.io.OutputStream;

/**
 * An EOS action's data, written in the chain's binary form (EosKeyUtils.writeList writes a list of
 * them after its count).
 */
public interface EosAction {

    void serialize(OutputStream os);
}
