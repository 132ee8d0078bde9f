package wallet.gem.com.gem.dapp.eip712;

import java.util.List;

/**
 * One struct of an EIP-712 request (the domain or the message): its type name, its fields in the
 * declared order, and its hashStruct.
 */
public class Struct712 {
    private final String typeName;
    private final List<Parameter> parameters;
    private final byte[] hashStruct;

    public Struct712(String typeName, List<Parameter> parameters, byte[] hashStruct) {
        this.typeName = typeName;
        this.parameters = parameters;
        this.hashStruct = hashStruct;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }

    public byte[] hashStruct() {
        return hashStruct;
    }

    /** A field: its name, its declared type and its value as the request gave it. */
    public static class Parameter {
        private final String name;
        private final String type;
        private final Object value;

        public Parameter(String name, String type, Object value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }
    }
}
