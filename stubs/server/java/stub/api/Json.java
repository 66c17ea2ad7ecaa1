/*
 * Stand-in API server (stubs/): reading the seed's and the requests' JSON values, shared by the
 * action handlers.
 */
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class Json {

    private Json() {
    }

    /** item[key] as text, "" when the item or the value is absent or null. */
    static String text(JsonObject item, String key) {
        JsonElement e = item == null ? null : item.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** item[key] as a number, 0 when absent. */
    static BigDecimal money(JsonObject item, String key) {
        String value = text(item, key);
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /** Two decimals, as the app shows amounts. */
    static String plain(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The option's price for a quantity: the tier (start..end, empty end: no end) it falls in, else its whole price. */
    static BigDecimal tierPrice(JsonObject option, BigDecimal number) {
        if (option.has("number_price")) {
            for (JsonElement e : option.getAsJsonArray("number_price")) {
                JsonObject step = e.getAsJsonObject();
                if (number.compareTo(money(step, "start")) >= 0
                        && (text(step, "end").isEmpty() || number.compareTo(money(step, "end")) <= 0)) {
                    return money(step, "price");
                }
            }
        }
        return money(option, "whole_price");
    }
}
