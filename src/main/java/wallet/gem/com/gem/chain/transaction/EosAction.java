/*
 * Carries one DApp action to EosTransactionBuilder. The builder reads the account and name as
 * chain names, takes the parsed authorization levels as they are, and gets the data string back
 * out of getData.
 */
package wallet.gem.com.gem.chain.transaction;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import wallet.gem.com.gem.eos.type.TypePermissionLevel;

/**
 * An action a DApp asks to sign: contract account, action name, authorizations given as
 * "actor@permission", and its data (hex when it is signed).
 */
public class EosAction implements Serializable {

    private final String account;
    private final String name;
    private List<TypePermissionLevel> authorization = new ArrayList<>();
    private String data = "";

    public EosAction(String account, String name) {
        this.account = account;
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public List<TypePermissionLevel> getAuthorization() {
        return authorization;
    }

    /**
     * Replaces any earlier list. Each entry is split at its first "@" only, and a bare actor gets
     * the active permission, so "dapp" gives dapp/active and "dapp@owner" gives dapp/owner. An
     * empty array leaves no authorizations.
     */
    public void setAuthorization(String[] authorization) {
        this.authorization = new ArrayList<>();
        for (String level : authorization) {
            String[] parts = level.split("@", 2);
            this.authorization.add(new TypePermissionLevel(parts[0], parts.length > 1 ? parts[1] : "active"));
        }
    }

    public JsonElement getData() {
        return new JsonPrimitive(data);
    }

    public void setData(String data) {
        this.data = data;
    }
}
