/*
 * Turns the JSON of an eth_signTypedData request into a DomainWithMessage whose two Struct712s
 * each hold field names, types, values and a hashStruct. The same string is read three ways.
 * MoshiAdapter supplies the values kept for display. web3j's StructuredDataEncoder hashes the
 * domain. A Jackson map of "message" is what the encoder hashes for the message. An IOException
 * from any of these reads is rethrown as IllegalArgumentException.
 */
package wallet.gem.com.gem.dapp.eip712;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.web3j.crypto.StructuredDataEncoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses an EIP-712 typed-data request (eth_signTypedData) into its domain and message. The field
 * lists come from the request's "types"; the struct hashes from web3j's StructuredDataEncoder.
 */
public class EIP712JsonParser {
    private static final String DOMAIN_TYPE = "EIP712Domain";

    private final MoshiAdapter adapter;

    public EIP712JsonParser(MoshiAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The domain is always built from the fixed EIP712Domain type and the message from
     * primaryType, and both take their field order from the same "types" map.
     */
    @SuppressWarnings("unchecked")
    public DomainWithMessage parseMessage(String json) {
        Map<String, Object> request;
        StructuredDataEncoder encoder;
        HashMap<String, Object> messageData;
        try {
            request = adapter.parse(json);
            encoder = new StructuredDataEncoder(json);
            // The encoder reads numbers with Jackson, as integers where they are whole.
            messageData = (HashMap<String, Object>) new ObjectMapper().readValue(json, HashMap.class).get("message");
        } catch (IOException e) {
            throw new IllegalArgumentException("Not EIP-712 typed data: " + json, e);
        }
        Map<String, Object> types = (Map<String, Object>) request.get("types");
        String primaryType = (String) request.get("primaryType");
        Map<String, Object> domainValues = (Map<String, Object>) request.get("domain");
        // Moshi reads JSON numbers as Double, so a value of 1 in these maps is held as 1.0.
        Map<String, Object> messageValues = (Map<String, Object>) request.get("message");
        Struct712 domain = new Struct712(DOMAIN_TYPE, parameters(types, DOMAIN_TYPE, domainValues), encoder.hashDomain());
        Struct712 message = new Struct712(primaryType, parameters(types, primaryType, messageValues),
                encoder.hashMessage(primaryType, messageData));
        return new DomainWithMessage(domain, message);
    }

    /**
     * Walks the field list declared for typeName in its order and pairs each name/type entry with
     * the same-named value. A null values map, or a field missing from it, gives a null value. The
     * type must be declared in types, or the loop has no list to walk. Nested structs and arrays
     * stay as raw Moshi maps and lists.
     */
    @SuppressWarnings("unchecked")
    private static List<Struct712.Parameter> parameters(Map<String, Object> types, String typeName, Map<String, Object> values) {
        List<Struct712.Parameter> parameters = new ArrayList<>();
        for (Object field : (List<Object>) types.get(typeName)) {
            Map<String, Object> entry = (Map<String, Object>) field;
            String name = (String) entry.get("name");
            parameters.add(new Struct712.Parameter(name, (String) entry.get("type"), values == null ? null : values.get(name)));
        }
        return parameters;
    }
}
