/*
 * Stand-in API server (stubs/): the offline data sync of the manager's home screen (SyncDialog:
 * SynManager synBaseGoods, synBaseGoodsPrice, synBaseClient, synCommonAddress, each answering the
 * rows changed after val.last_time as data.list) and the SMS verification the system settings can
 * ask for (CodeInputDialog: Manager verificationCode sends a code, modifyConfirmCode checks it).
 * There is no SMS gateway: the code "sent" is printed on the server's console.
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;

public class SyncActions implements Routes.Actions {

    private static final String[] GOODS_FIELDS = {"goods_id", "goods_name", "goods_num", "category_id", "brand_id",
            "base_units", "middle_units", "base2middle_unit_rate", "container_units", "conversion_number",
            "order_units", "min_order", "putaway", "goods_picture"};
    private static final String[] PRICE_FIELDS = {"price_id", "options_id", "options_name", "options_barcode",
            "selling_price", "whole_price"};

    private final SecureRandom random = new SecureRandom();

    @Override
    public void register(Routes routes) {
        routes.on("SynManager", "synBaseGoods", call -> rows(call, "goods", this::goodsRow));
        routes.on("SynManager", "synBaseGoodsPrice", call -> rows(call, "goods", this::priceRows));
        routes.on("SynManager", "synBaseClient", call -> rows(call, "clients", item -> one(item.deepCopy())));
        routes.on("SynManager", "synCommonAddress", call -> rows(call, "addresses", this::addressRow));
        routes.on("Manager", "verificationCode", this::sendCode);
        routes.on("Manager", "modifyConfirmCode", this::checkCode);
    }

    private interface RowMaker {
        JsonArray rows(JsonObject item);
    }

    /** The rows of the list's items changed after last_time (all when it is empty). */
    private Object rows(Call call, String list, RowMaker maker) throws ApiException {
        LocalDateTime since = parseTime(call.str("last_time"));
        String companyId = call.store.company().get("company_id").getAsString();
        JsonArray rows = new JsonArray();
        for (JsonElement e : call.store.list(list)) {
            JsonObject item = e.getAsJsonObject();
            LocalDateTime changed = item.has("update_time")
                    ? parseTime(item.get("update_time").getAsString()) : call.store.dataUpdatedAt();
            if (since == null || changed.isAfter(since)) {
                for (JsonElement row : maker.rows(item)) {
                    row.getAsJsonObject().addProperty("company_id", companyId);
                    rows.add(row);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", rows);
        data.addProperty("count", rows.size());
        return data;
    }

    private static LocalDateTime parseTime(String time) throws ApiException {
        if (time.isEmpty()) {
            return null;
        }
        try {
            return time.matches("\\d+")
                    ? Instant.ofEpochSecond(Long.parseLong(time)).atZone(ZoneId.systemDefault()).toLocalDateTime()
                    : LocalDateTime.parse(time, Store.TIME);
        } catch (DateTimeParseException e) {
            throw ApiException.fail("时间格式错误: " + time);
        }
    }

    private static JsonArray one(JsonObject row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.has(field)) {
                to.add(field, from.get(field).deepCopy());
            }
        }
    }

    /** A goods row, with the first option's prices as the goods' own. */
    private JsonArray goodsRow(JsonObject goods) {
        JsonObject row = new JsonObject();
        copy(goods, row, GOODS_FIELDS);
        JsonArray options = goods.getAsJsonArray("options");
        if (options != null && options.size() > 0) {
            copy(options.get(0).getAsJsonObject(), row, "selling_price", "whole_price");
        }
        return one(row);
    }

    /** One price row per option of the goods; the step prices go as JSON text. */
    private JsonArray priceRows(JsonObject goods) {
        JsonArray rows = new JsonArray();
        JsonArray options = goods.getAsJsonArray("options");
        for (JsonElement e : options == null ? new JsonArray() : options) {
            JsonObject option = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            copy(option, row, PRICE_FIELDS);
            row.addProperty("goods_id", goods.get("goods_id").getAsString());
            row.addProperty("number_price", option.has("number_price") ? option.get("number_price").toString() : "[]");
            rows.add(row);
        }
        return rows;
    }

    /** An address row: the region as address, the street as address_detail. */
    private JsonArray addressRow(JsonObject address) {
        JsonObject row = new JsonObject();
        copy(address, row, "address_id", "client_id", "contact", "phone", "city_id", "is_default");
        row.addProperty("consignee", address.has("consignee") ? address.get("consignee").getAsString()
                : address.get("contact").getAsString());
        String region = "";
        for (String part : new String[]{"province", "city", "area"}) {
            region += address.has(part) ? address.get(part).getAsString() : "";
        }
        row.addProperty("address", region);
        row.addProperty("address_detail", address.get("address").getAsString());
        return one(row);
    }

    /** Makes a new 6-digit code for the account and "sends" it (prints it: no SMS gateway here). */
    private Object sendCode(Call call) {
        String code = String.format("%06d", random.nextInt(1000000));
        call.account.addProperty("sms_code", code);
        String phone = call.account.has("mobile") ? call.account.get("mobile").getAsString()
                : call.account.get("login_name").getAsString();
        System.out.println("[stand-in SMS] verification code for " + phone + ": " + code);
        JsonObject data = new JsonObject();
        data.addProperty("is_success", true);
        return data;
    }

    /** Checks the code; once checked the account needs no verification while the server runs. */
    private Object checkCode(Call call) throws ApiException {
        String code = call.need("code");
        if (!call.account.has("sms_code") || !call.account.get("sms_code").getAsString().equals(code)) {
            throw ApiException.fail("验证码错误");
        }
        call.account.remove("sms_code");
        call.account.addProperty("need_verificate", "F");
        JsonObject data = new JsonObject();
        data.addProperty("is_success", true);
        return data;
    }
}
