package wallet.gem.com.gem.network.params;

import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a JSON request body. getInstance() gives a new builder; build() and buildJ() make the
 * body and clear the builder, buildJWithoutClear() keeps its params so more can be added and the
 * body built again.
 */
public class JsonParams {
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private JSONObject params = new JSONObject();

    public static JsonParams getInstance() {
        return new JsonParams();
    }

    public JsonParams addParam(String key, Object value) {
        return put(key, JSONObject.wrap(value));
    }

    public JsonParams addParamJ(String key, List<JSONObject> list) {
        return put(key, new JSONArray(list));
    }

    /** Copies every key of the object into the params. */
    public JsonParams addParamJ(JSONObject object) {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(key, object.opt(key));
        }
        return this;
    }

    private JsonParams put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getJsonStr() {
        return params.toString();
    }

    public RequestBody buildJWithoutClear() {
        return RequestBody.create(getJsonStr(), JSON);
    }

    public RequestBody buildJ() {
        RequestBody body = buildJWithoutClear();
        params = new JSONObject();
        return body;
    }

    public RequestBody build() {
        return buildJ();
    }
}
