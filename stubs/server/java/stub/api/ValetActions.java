/*
 * Stand-in API server (stubs/): the actions of the manager's valet order (MOrderValetActivity,
 * MCartActivity, MSubmitOrderFragment): submitting an order or a return for a client (the
 * offline cart, priced by the goods' tiers and units).
 */
package stub.api;

import static stub.api.Json.text;
import static stub.api.Json.plain;
import static stub.api.Json.tierPrice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class ValetActions implements Routes.Actions {

    @Override
    public void register(Routes routes) {
        routes.on("SynManager", "synOrders", call -> submit(call, true));
        routes.on("SynManager", "synReturns", call -> submit(call, false));
    }

    /**
     * Stores the order (or return) with its lines: each line's quantity in base units (number times
     * the unit's rate) at the changed price (update_price) or the tier price of that quantity. An
     * order below a goods' minimum is refused with the goods' limits; one a client's credit can't
     * cover is refused as not enough. A local order number already stored answers that order again.
     */
    private Object submit(Call call, boolean order) throws ApiException {
        String listName = order ? "orders" : "returns";
        String idField = order ? "orders_id" : "returns_id";
        String numField = order ? "orders_num" : "returns_num";
        String local = call.str("local_orders_number");
        if (!local.isEmpty()) {
            JsonObject same = call.store.find(listName, "local_orders_number", local);
            if (same != null) {
                return answer(same, numField);
            }
        }
        JsonObject client = call.store.find("clients", "client_id", call.need("client_id"));
        if (client == null) {
            throw ApiException.fail("客户不存在");
        }
        JsonArray items;
        try {
            items = new Gson().fromJson(call.need("cart"), JsonArray.class);
        } catch (JsonParseException | ClassCastException e) {
            throw ApiException.fail("cart 格式错误");
        }
        JsonArray lines = new JsonArray();
        JsonArray refused = new JsonArray();
        BigDecimal goodsTotal = BigDecimal.ZERO;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = call.store.find("goods", "goods_id", text(item, "goods_id"));
            JsonObject option = goods == null ? null : option(goods, text(item, "price_id"));
            if (option == null) {
                throw ApiException.fail("商品不存在");
            }
            String units = text(item, "units").isEmpty() ? "base_units" : text(item, "units");
            BigDecimal number = decimal(text(item, "number"));
            BigDecimal gift = decimal(text(item, "gift_number"));
            if (number.signum() <= 0 && gift.signum() <= 0) {
                continue;
            }
            BigDecimal baseNumber = number.multiply(rate(goods, units));
            BigDecimal minBase = decimal(text(goods, "min_order")).multiply(rate(goods, text(goods, "order_units")));
            if (order && number.signum() > 0 && baseNumber.compareTo(minBase) < 0) {
                refused.add(limits(goods, option));
                continue;
            }
            BigDecimal price = text(item, "update_price").isEmpty() ? tierPrice(option, baseNumber) : decimal(text(item, "update_price"));
            BigDecimal amount = price.multiply(baseNumber).setScale(2, RoundingMode.HALF_UP);
            goodsTotal = goodsTotal.add(amount);
            JsonObject line = new JsonObject();
            line.addProperty("goods_id", text(goods, "goods_id"));
            line.addProperty("options_id", text(option, "options_id"));
            line.addProperty("price_id", text(option, "price_id"));
            line.addProperty("units", units);
            line.addProperty("number", number.stripTrailingZeros().toPlainString());
            line.addProperty("base_number", baseNumber.stripTrailingZeros().toPlainString());
            line.addProperty("gift_number", gift.stripTrailingZeros().toPlainString());
            line.addProperty("price", plain(price));
            line.addProperty("amount", plain(amount));
            lines.add(line);
        }
        JsonObject data = new JsonObject();
        if (refused.size() > 0) {
            data.addProperty("is_success", false);
            data.add("list", refused);
            return data;
        }
        if (lines.size() == 0) {
            throw ApiException.fail("购物车是空的");
        }
        BigDecimal tax = BigDecimal.ZERO;
        if (order) {
            JsonObject orderSet = call.store.company().getAsJsonObject("settings").getAsJsonObject("order_set");
            String invoice = call.str("invoice_type");
            BigDecimal point = "P".equals(invoice) ? decimal(text(orderSet, "plain_invoice_point"))
                    : "Z".equals(invoice) ? decimal(text(orderSet, "added_tax_invoice_point")) : BigDecimal.ZERO;
            tax = goodsTotal.multiply(point).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        }
        BigDecimal freight = order ? decimal(call.str("freight")) : BigDecimal.ZERO;
        BigDecimal total = goodsTotal.add(tax).add(freight).setScale(2, RoundingMode.HALF_UP);
        JsonObject credit = call.store.find("client_credit", "client_id", text(client, "client_id"));
        if (order && credit != null && total.compareTo(decimal(text(credit, "credit_limit")).subtract(decimal(text(credit, "credit_used")))) > 0) {
            data.addProperty("is_success", true);
            data.addProperty("is_enough", false);
            return data;
        }
        JsonObject saved = call.val.deepCopy();
        saved.remove("skey");
        saved.remove("cart");
        saved.addProperty("accounts_id", text(call.account, "accounts_id"));
        saved.addProperty("status", "pending");
        saved.addProperty("create_date", LocalDateTime.now().format(Store.TIME));
        saved.addProperty("goods_total", plain(goodsTotal));
        saved.addProperty("tax", plain(tax));
        saved.addProperty("freight", plain(freight));
        saved.addProperty(order ? "orders_total" : "returns_total", plain(total));
        saved.add("list", lines);
        String id = call.store.add(listName, idField, saved);
        saved.addProperty(numField, (order ? "DD" : "TH") + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                + String.format("%03d", Integer.parseInt(id)));
        if (order && credit != null) {
            credit.addProperty("credit_used", plain(decimal(text(credit, "credit_used")).add(total)));
        }
        return answer(saved, numField);
    }

    private static JsonObject answer(JsonObject saved, String numField) {
        JsonObject data = new JsonObject();
        data.addProperty("is_success", true);
        data.addProperty("is_enough", true);
        data.addProperty(numField, text(saved, numField));
        data.addProperty("discount_total", text(saved, saved.has("orders_total") ? "orders_total" : "returns_total"));
        return data;
    }

    /** The goods' limits for a refused line, as the app copies them into its cart. */
    private static JsonObject limits(JsonObject goods, JsonObject option) {
        JsonObject optionData = new JsonObject();
        optionData.addProperty("price_id", text(option, "price_id"));
        optionData.addProperty("min_ok", "F");
        optionData.addProperty("available_ok", "T");
        JsonArray options = new JsonArray();
        options.add(optionData);
        JsonObject item = new JsonObject();
        item.addProperty("goods_id", text(goods, "goods_id"));
        item.addProperty("min_order", text(goods, "min_order"));
        item.add("option_data", options);
        return item;
    }

    private static JsonObject option(JsonObject goods, String priceId) {
        for (JsonElement e : goods.getAsJsonArray("options")) {
            if (text(e.getAsJsonObject(), "price_id").equals(priceId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Base units in one of the unit. */
    private static BigDecimal rate(JsonObject goods, String units) {
        String rate = "container_units".equals(units) ? text(goods, "conversion_number")
                : "middle_units".equals(units) ? text(goods, "base2middle_unit_rate") : "1";
        return rate.isEmpty() ? BigDecimal.ONE : decimal(rate);
    }

    private static BigDecimal decimal(String value) {
        try {
            return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
