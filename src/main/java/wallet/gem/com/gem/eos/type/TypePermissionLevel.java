package wallet.gem.com.gem.eos.type;

import java.io.OutputStream;
import java.io.Serializable;

/**
 * An action's authorization: the actor's name and its permission's name, written one after the
 * other.
 */
public class TypePermissionLevel implements Serializable {

    private final TypeName actor;
    private final TypeName permission;

    public TypePermissionLevel(String actor, String permission) {
        this.actor = new TypeName(actor);
        this.permission = new TypeName(permission);
    }

    public TypeName getActor() {
        return actor;
    }

    public TypeName getPermission() {
        return permission;
    }

    public void serialize(OutputStream os) {
        actor.serialize(os);
        permission.serialize(os);
    }
}
