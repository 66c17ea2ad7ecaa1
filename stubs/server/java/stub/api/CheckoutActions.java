/*
 * Stand-in API server (stubs/): the buyer's checkout actions of the real ordering server: the
 * freight of the selected cart (rules by delivery method, free above a threshold of amount,
 * count or weight), and the order submit (plain from the server cart, or a group buy from the
 * goods sent), with tax by invoice type, coupon, freight and the client's credit limit; and the
 * buyer's receiving addresses to choose from.
 */
package stub.api;

import static stub.api.Json.text;
import static stub.api.Json.money;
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
import java.util.ArrayList;
import java.util.List;

public class CheckoutActions implements Routes.Actions {

    @Override
    public void register(Routes routes) {
        routes.on("DingHuo", "getFreight", this::freight);
        routes.on("DingHuo", "orderSubmit", call -> submit(call, false));
        routes.on("DingHuo", "promotionOrderSubmit", call -> submit(call, true));
        routes.on("DingHuo", "addressList", this::addresses);
    }

    /** The buyer client's receiving addresses, as the address list hands one back. */
    private Object addresses(Call call) {
        JsonObject client = call.store.find("clients", "client_id", text(call.account, "client_id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : call.store.list("addresses")) {
            JsonObject address = e.getAsJsonObject();
            if (text(address, "client_id").equals(text(call.account, "client_id"))) {
                JsonObject out = new JsonObject();
                out.addProperty("address_id", text(address, "address_id"));
                out.addProperty("city_id", text(address, "city_id"));
                out.addProperty("address", (text(address, "province") + " " + text(address, "city") + " " + text(address, "area")).trim());
                out.addProperty("address_detail", text(address, "address"));
                out.addProperty("consignee", text(client, "client_name"));
                out.addProperty("contact", text(address, "contact"));
                out.addProperty("phone", text(address, "phone"));
                list.add(out);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** One goods line being ordered: the cart row (or group-buy item), its option and unit price. */
    private static class Line {
        JsonObject row;
        JsonObject goods;
        JsonObject option;
        BigDecimal number;
        BigDecimal price;

        BigDecimal amount() {
            return price.multiply(number);
        }
    }

    /** {freight, free, type} for the selected goods, the address and the delivery method. */
    private Object freight(Call call) throws ApiException {
        address(call);
        List<Line> lines = call.str("cart").isEmpty() ? cartLines(call) : groupLines(call, null);
        JsonObject rule = rule(call.store, call.need("distrib_mode"));
        JsonObject data = new JsonObject();
        data.addProperty("freight", freight(call.store, rule, lines, null).doubleValue());
        data.addProperty("free", rule == null ? 0 : money(rule, "free").doubleValue());
        data.addProperty("type", rule == null ? "" : text(rule, "type"));
        return data;
    }

    /**
     * Stores the order with its lines and totals unless the client's credit can't cover it
     * ({enough:false}); answers the order and the buyer's server cart left after it.
     */
    private Object submit(Call call, boolean groupBuy) throws ApiException {
        String mode = call.need("distrib_mode");
        JsonObject rule = rule(call.store, mode);
        if (!"上门自取".equals(mode)) {
            address(call);
        }
        JsonObject promotion = null;
        if (groupBuy) {
            promotion = call.store.find("group_buys", "promotion_id", call.need("promotion_id"));
            if (promotion == null) {
                throw ApiException.fail("团购活动不存在");
            }
        }
        List<Line> lines = groupBuy ? groupLines(call, promotion) : cartLines(call);
        if (lines.isEmpty()) {
            throw ApiException.fail("没有要提交的商品");
        }
        BigDecimal goodsTotal = BigDecimal.ZERO;
        for (Line line : lines) {
            goodsTotal = goodsTotal.add(line.amount());
        }
        JsonObject coupon = null;
        if (!call.str("grant_coupon_id").isEmpty()) {
            coupon = call.store.find("coupons", "grant_coupon_id", call.str("grant_coupon_id"));
            if (coupon == null || !text(coupon, "accounts_id").equals(text(call.account, "accounts_id"))
                    || !"unused".equals(text(coupon, "status")) || goodsTotal.compareTo(money(coupon, "min_amount")) < 0) {
                throw ApiException.fail("优惠券不可用");
            }
        }
        BigDecimal couponValue = coupon == null ? BigDecimal.ZERO : money(coupon, "value");
        JsonObject orderSet = call.store.company().getAsJsonObject("settings").getAsJsonObject("order_set");
        String invoice = call.str("invoice_type").isEmpty() ? "F" : call.str("invoice_type");
        BigDecimal point = "P".equals(invoice) ? money(orderSet, "plain_invoice_point")
                : "Z".equals(invoice) ? money(orderSet, "added_tax_invoice_point") : BigDecimal.ZERO;
        BigDecimal tax = goodsTotal.multiply(point).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        BigDecimal freight = freight(call.store, rule, lines, goodsTotal.subtract(couponValue).add(tax));
        BigDecimal total = goodsTotal.subtract(couponValue).add(tax).add(freight).setScale(2, RoundingMode.HALF_UP);

        String clientId = text(call.account, "client_id");
        JsonObject credit = call.store.find("client_credit", "client_id", clientId);
        JsonObject data = new JsonObject();
        if (credit != null && total.compareTo(money(credit, "credit_limit").subtract(money(credit, "credit_used"))) > 0) {
            data.addProperty("enough", false);
            return data;
        }
        JsonObject order = call.val.deepCopy();
        order.remove("skey");
        order.remove("cart");
        order.addProperty("client_id", clientId);
        order.addProperty("accounts_id", text(call.account, "accounts_id"));
        order.addProperty("status", "pending");
        order.addProperty("create_date", LocalDateTime.now().format(Store.TIME));
        order.addProperty("invoice_type", invoice);
        order.addProperty("goods_total", plain(goodsTotal));
        order.addProperty("coupon", plain(couponValue));
        order.addProperty("tax", plain(tax));
        order.addProperty("freight", plain(freight));
        order.addProperty("orders_total", plain(total));
        JsonArray list = new JsonArray();
        for (Line line : lines) {
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", text(line.goods, "goods_id"));
            item.addProperty("options_id", text(line.option, "options_id"));
            item.addProperty("price_id", text(line.option, "price_id"));
            item.addProperty("units", text(line.row, "units").isEmpty() ? "base_units" : text(line.row, "units"));
            item.addProperty("number", line.number.stripTrailingZeros().toPlainString());
            item.addProperty("price", plain(line.price));
            list.add(item);
            if (!groupBuy) {
                call.store.list("carts").remove(line.row);
            }
        }
        order.add("list", list);
        String id = call.store.add("orders", "orders_id", order);
        String num = "DD" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%03d", Integer.parseInt(id));
        order.addProperty("orders_num", num);
        if (coupon != null) {
            coupon.addProperty("status", "used");
        }
        if (credit != null) {
            credit.addProperty("credit_used", plain(money(credit, "credit_used").add(total)));
        }
        data.addProperty("enough", true);
        data.addProperty("orders_id", id);
        data.addProperty("orders_num", num);
        data.addProperty("orders_total", plain(total));
        data.add("cart", cart(call));
        return data;
    }

    /** The buyer's own address of val.address_id. */
    private static void address(Call call) throws ApiException {
        JsonObject address = call.store.find("addresses", "address_id", call.need("address_id"));
        if (address == null || !text(address, "client_id").equals(text(call.account, "client_id"))) {
            throw ApiException.fail("收货地址不存在");
        }
    }

    /** The selected rows of the buyer's server cart. */
    private static List<Line> cartLines(Call call) throws ApiException {
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : call.store.list("carts")) {
            JsonObject row = e.getAsJsonObject();
            if (text(row, "accounts_id").equals(text(call.account, "accounts_id")) && !"F".equals(text(row, "is_selected"))) {
                lines.add(line(call.store, row, null));
            }
        }
        return lines;
    }

    /** The group-buy goods sent in val.cart ([{goods_id, options_id, number}]), at the promotion's price if given. */
    private static List<Line> groupLines(Call call, JsonObject promotion) throws ApiException {
        JsonArray items;
        try {
            items = new Gson().fromJson(call.need("cart"), JsonArray.class);
        } catch (JsonParseException | ClassCastException e) {
            throw ApiException.fail("cart 格式错误");
        }
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : items) {
            lines.add(line(call.store, e.getAsJsonObject(), promotion));
        }
        return lines;
    }

    private static Line line(Store store, JsonObject row, JsonObject promotion) throws ApiException {
        Line line = new Line();
        line.row = row;
        line.goods = store.find("goods", "goods_id", text(row, "goods_id"));
        line.option = line.goods == null ? null : option(line.goods, text(row, "options_id"));
        if (line.option == null || !"T".equals(text(line.goods, "putaway"))) {
            throw ApiException.fail("商品已下架或不存在");
        }
        line.number = money(row, "number");
        if (line.number.signum() <= 0) {
            throw ApiException.fail("商品数量错误");
        }
        line.price = promotion != null && text(promotion, "options_id").equals(text(line.option, "options_id"))
                ? money(promotion, "price") : tierPrice(line.option, line.number);
        return line;
    }

    private static JsonObject rule(Store store, String mode) {
        return store.find("freight_rules", "distrib_mode", mode);
    }

    /**
     * The rule's fee, nothing when the goods reach its free threshold: their count or weight (kg),
     * or for an amount rule the amount payable before freight (null: the app compares it itself).
     */
    private static BigDecimal freight(Store store, JsonObject rule, List<Line> lines, BigDecimal amount) {
        if (rule == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal measure = BigDecimal.ZERO;
        if ("count".equals(text(rule, "type")) || "weight".equals(text(rule, "type"))) {
            for (Line line : lines) {
                JsonObject weight = store.find("goods_weight", "goods_id", text(line.goods, "goods_id"));
                measure = measure.add("count".equals(text(rule, "type")) ? line.number : line.number.multiply(money(weight, "weight")));
            }
        } else if (amount != null) {
            measure = amount;
        } else {
            return money(rule, "fee");
        }
        BigDecimal free = money(rule, "free");
        return free.signum() > 0 && measure.compareTo(free) >= 0 ? BigDecimal.ZERO : money(rule, "fee");
    }

    /** The buyer's server cart rows as the app stores them locally. */
    private static JsonArray cart(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.store.list("carts")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject goods = call.store.find("goods", "goods_id", text(row, "goods_id"));
            JsonObject option = goods == null ? null : option(goods, text(row, "options_id"));
            if (!text(row, "accounts_id").equals(text(call.account, "accounts_id")) || option == null) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("goods_id", text(row, "goods_id"));
            out.addProperty("options_id", text(row, "options_id"));
            out.addProperty("price_id", text(option, "price_id"));
            out.addProperty("number", text(row, "number"));
            out.addProperty("units", text(row, "units"));
            out.addProperty("whole_price", text(option, "whole_price"));
            out.addProperty("is_selected", text(row, "is_selected").isEmpty() ? "T" : text(row, "is_selected"));
            out.addProperty("is_invalid", "T".equals(text(goods, "putaway")) ? "F" : "T");
            out.addProperty("conversion_number", text(goods, "conversion_number"));
            out.add("number_price", option.has("number_price") ? option.get("number_price").deepCopy() : new JsonArray());
            list.add(out);
        }
        return list;
    }

    private static JsonObject option(JsonObject goods, String optionsId) {
        for (JsonElement e : goods.getAsJsonArray("options")) {
            if (text(e.getAsJsonObject(), "options_id").equals(optionsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
