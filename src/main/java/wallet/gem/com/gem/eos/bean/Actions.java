/*
 * Holds one transaction action: contract account, action name, authorizations and hex data.
 * serialize writes them in this order: the account, the name, a varint count of authorizations
 * followed by each one, and then the data decoded from hex with its varint byte length in front.
 */
package wallet.gem.com.gem.eos.bean;

import com.quarefen.hdaccount.utils.HexUtils;
import com.quarefen.hdaccount.utils.VarIntEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.gem.eos.type.TypeName;
import wallet.gem.com.gem.eos.type.TypePermissionLevel;

/**
 * One action of a transaction: contract account, action name, authorizations and the action's
 * data as hex. serialize writes them in the chain's order, the data with its length first.
 */
public class Actions implements Serializable {

    private TypeName account;
    private TypeName name;
    /**
     * Starts empty, so an action with no authorizations writes a count of 0 and no levels.
     */
    private List<TypePermissionLevel> authorization = new ArrayList<>();
    private String data = "";

    public TypeName getAccount() {
        return account;
    }

    public void setAccount(TypeName account) {
        this.account = account;
    }

    public TypeName getName() {
        return name;
    }

    public void setName(TypeName name) {
        this.name = name;
    }

    public List<TypePermissionLevel> getAuthorization() {
        return authorization;
    }

    public void setAuthorization(List<TypePermissionLevel> authorization) {
        this.authorization = authorization;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Unlike the EosAction classes, this method lets an IOException reach the caller instead of
     * printing it.
     */
    public void serialize(OutputStream os) throws IOException {
        account.serialize(os);
        name.serialize(os);
        // The count comes before the entries so that a reader knows how many permission levels
        // follow.
        os.write(new VarIntEncoder(authorization.size()).toBytes());
        for (TypePermissionLevel level : authorization) {
            level.serialize(os);
        }
        // data is hex text, and the length written is its decoded byte count, so 16 hex characters
        // give 8 bytes and a length of 8.
        byte[] bytes = HexUtils.fromHex(data);
        os.write(new VarIntEncoder(bytes.length).toBytes());
        os.write(bytes);
    }
}
