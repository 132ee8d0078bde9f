package wallet.gem.com.gem.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters for a request, collected with put and handed over with build.
 */
public class MapParams {
    private final Map<String, String> params = new HashMap<>();

    private MapParams() {
    }

    public static MapParams getInstance() {
        return new MapParams();
    }

    public MapParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return params;
    }
}
