package wallet.gem.com.gem.config;

import okhttp3.MediaType;

/**
 * Constants of the requests sent to the app's server.
 */
public class ApiConstants {
    /** The type of a JSON request body. */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=UTF-8");
}
