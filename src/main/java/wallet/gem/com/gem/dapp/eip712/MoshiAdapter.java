package wallet.gem.com.gem.dapp.eip712;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

/**
 * Reads the JSON of an EIP-712 typed-data request (types, primaryType, domain, message) with Moshi.
 */
public class MoshiAdapter {
    private final JsonAdapter<Map<String, Object>> adapter = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map.class, String.class, Object.class));

    public Map<String, Object> parse(String json) throws IOException {
        return adapter.fromJson(json);
    }
}
