/*
 * Collects string request parameters through chained calls. On build, it adds the currency code
 * and the device time-zone name. build returns the builder's own map, so later calls on the
 * builder still change that map.
 */
package wallet.gem.com.gem.utils;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsBuilder {
  private Map<String, String> params = new HashMap<>();

  private RequestParamsBuilder() {
  }

  public static RequestParamsBuilder create() {
    return new RequestParamsBuilder();
  }

  public RequestParamsBuilder put(String key, String value) {
    // Null values are skipped, so any earlier value under the same key stays.
    if (value != null) {
      params.put(key, value);
    }
    return this;
  }

  public RequestParamsBuilder putInt(String key, int value) {
    params.put(key, String.valueOf(value));
    return this;
  }

  public RequestParamsBuilder putLong(String key, long value) {
    params.put(key, String.valueOf(value));
    return this;
  }

  public Map<String, String> build() {
    // These two keys are written on every build and overwrite any value put under them earlier.
    params.put("currencyCode", CurrencyUtils.getCurrencyCode());
    params.put("app_time_zone", TimeUtils.getTimeZoneName());
    return params;
  }
}
