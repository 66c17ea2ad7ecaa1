/*
 * Stand-in API server (stubs/): the order actions of the real ordering server: an order's head
 * and goods (lines with amounts, promotions, packages, gifts and the total, computed here from
 * the stored order and goods), a shipment's goods, the union (affiliate) forms of both, the
 * buyer's order detail, and order / return attachments (list and upload, kept in memory, at most
 * five per order).
 */
package stub.api;

import static stub.api.Json.text;
import static stub.api.Json.money;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class OrderActions implements Routes.Actions {

    static final int MAX_ATTACHMENTS = 5;

    @Override
    public void register(Routes routes) {
        routes.on("OrderManager", "ordersContent", call -> head(call.store, order(call, null)));
        routes.on("OrderManager", "ordersGoodsList", call -> goods(call.store, order(call, false), null));
        routes.on("OrderManager", "getAffOrderGoodsList", call -> goods(call.store, order(call, true), null));
        routes.on("OrderManager", "shipsContent", call -> ships(call, false));
        routes.on("OrderManager", "getAffShipsInfo", call -> ships(call, true));
        routes.on("DingHuo", "ordersContent", call -> goods(call.store, buyerOrder(call), head(call.store, buyerOrder(call))));
        routes.on("DingHuo", "getOrderAttachment", call -> attachments(call, "orders", buyerOrder(call).get("orders_id").getAsString()));
        routes.on("DingHuo", "getReturnAttachment", call -> attachments(call, "returns", call.need("returns_id")));
        routes.on("DingHuo", "uploadAttachment", this::upload);
    }

    /**
     * The order of val.orders_id: a union order only by a union action with its company_id, and
     * the other way round; either when union is null (its head).
     */
    private static JsonObject order(Call call, Boolean union) throws ApiException {
        JsonObject order = call.store.find("orders", "orders_id", call.need("orders_id"));
        if (order == null) {
            throw ApiException.fail("订单不存在");
        }
        if (union != null) {
            checkUnion(call, order, union);
        }
        return order;
    }

    private static void checkUnion(Call call, JsonObject order, boolean union) throws ApiException {
        if (order == null) {
            throw ApiException.fail("订单不存在");
        }
        boolean isUnion = order.has("company_id")
                && !order.get("company_id").getAsString().equals(call.store.company().get("company_id").getAsString());
        if (isUnion != union || union && !call.need("company_id").equals(order.get("company_id").getAsString())) {
            throw ApiException.fail(isUnion ? "联盟订单请从联盟订单查看" : "不是该联盟企业的订单");
        }
    }

    /** The buyer's own order of val.orders_id. */
    private static JsonObject buyerOrder(Call call) throws ApiException {
        JsonObject order = call.store.find("orders", "orders_id", call.need("orders_id"));
        if (order == null || !call.account.has("client_id")
                || !call.account.get("client_id").getAsString().equals(order.get("client_id").getAsString())) {
            throw ApiException.fail("订单不存在");
        }
        return order;
    }

    private static JsonObject head(Store store, JsonObject order) {
        JsonObject goods = goods(store, order, null);
        JsonObject head = new JsonObject();
        head.addProperty("orders_id", order.get("orders_id").getAsString());
        head.addProperty("orders_num", order.get("orders_num").getAsString());
        head.addProperty("company_id", order.has("company_id") ? order.get("company_id").getAsString() : "");
        head.addProperty("status", statusText(order.get("status").getAsString()));
        head.add("goods_count", goods.get("goods_count"));
        head.add("orders_total", goods.get("orders_total"));
        return head;
    }

    static String statusText(String status) {
        switch (status) {
            case "pending": return "待审核";
            case "confirmed": return "待发货";
            case "shipped": return "已发货";
            case "finished": return "已完成";
            case "canceled": return "已作废";
            default: return status;
        }
    }

    /**
     * The order's goods: lines (gifts apart), the lines' promotions, the order's packages, the
     * number of goods lines and the total (amounts plus freight and tax, less the coupon). Added into {@code into} if given.
     */
    private static JsonObject goods(Store store, JsonObject order, JsonObject into) {
        JsonObject data = into != null ? into : new JsonObject();
        JsonArray lines = new JsonArray();
        JsonArray gifts = new JsonArray();
        JsonArray promotions = new JsonArray();
        BigDecimal total = money(order, "freight").add(money(order, "tax")).subtract(money(order, "coupon"));
        for (JsonElement e : order.getAsJsonArray("list")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject out = line(store, line, line.get("number").getAsString());
            if ("T".equals(text(line, "is_gift"))) {
                gifts.add(out);
                continue;
            }
            lines.add(out);
            total = total.add(new BigDecimal(out.get("amount").getAsString()));
            if (line.has("promotion")) {
                promotions.add(line.get("promotion").deepCopy());
            }
        }
        data.add("orderslist", lines);
        data.add("giftlist", gifts);
        data.add("promotion_list", promotions);
        data.add("package_list", order.has("packages") ? order.get("packages").deepCopy() : new JsonArray());
        data.addProperty("goods_count", String.valueOf(lines.size()));
        data.addProperty("orders_total", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return data;
    }

    /**
     * A shipment's goods: the order's lines shipped, gifts included, all under orderslist, with the
     * numbers shipped and their amounts.
     */
    private Object ships(Call call, boolean union) throws ApiException {
        JsonObject ship = call.store.find("ships", "ships_id", call.need("ships_id"));
        if (ship == null) {
            throw ApiException.fail("发货单不存在");
        }
        JsonObject order = call.store.find("orders", "orders_id", ship.get("orders_id").getAsString());
        checkUnion(call, order, union);
        JsonObject shipped = order.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonElement e : ship.getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            for (JsonElement o : order.getAsJsonArray("list")) {
                JsonObject line = o.getAsJsonObject();
                if (text(line, "goods_id").equals(text(item, "goods_id")) && text(line, "options_id").equals(text(item, "options_id"))
                        && text(line, "is_gift").equals(text(item, "is_gift"))) {
                    JsonObject copy = line.deepCopy();
                    copy.add("number", item.get("number"));
                    list.add(copy);
                    break;
                }
            }
        }
        shipped.add("list", list);
        shipped.remove("packages");
        for (String key : new String[]{"freight", "tax", "coupon"}) {
            shipped.remove(key);
        }
        JsonObject data = goods(call.store, shipped, null);
        data.getAsJsonArray("orderslist").addAll(data.remove("giftlist").getAsJsonArray());
        data.addProperty("goods_count", String.valueOf(data.getAsJsonArray("orderslist").size()));
        return data;
    }

    /** One line as the app reads it (OrderDetailResult.OrderList). */
    private static JsonObject line(Store store, JsonObject line, String number) {
        JsonObject goods = orderGoods(store, line);
        JsonObject option = option(goods, text(line, "options_id"));
        String units = text(line, "units");
        units = units.isEmpty() ? text(goods, "base_units") : goods.has(units) ? text(goods, units) : units;
        BigDecimal price = money(line, "price");
        JsonObject out = new JsonObject();
        out.addProperty("goods_id", text(goods, "goods_id"));
        out.addProperty("options_id", text(line, "options_id"));
        out.addProperty("orders_price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        out.addProperty("orders_number", number);
        out.addProperty("units", units);
        out.addProperty("amount", price.multiply(new BigDecimal(number)).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonObject goodsOut = new JsonObject();
        for (String key : new String[]{"goods_id", "goods_name", "goods_num", "base_units"}) {
            goodsOut.addProperty(key, text(goods, key));
        }
        JsonArray multi = new JsonArray();
        if (option != null) {
            JsonObject optionOut = new JsonObject();
            optionOut.addProperty("options_id", text(option, "options_id"));
            optionOut.addProperty("options_name", text(option, "options_name"));
            multi.add(optionOut);
        }
        goodsOut.add("multi_data", multi);
        out.add("goods", goodsOut);
        return out;
    }

    private static JsonObject orderGoods(Store store, JsonObject line) {
        JsonObject goods = store.find("goods", "goods_id", text(line, "goods_id"));
        if (goods == null) {
            throw new IllegalStateException("goods " + text(line, "goods_id") + " not found");
        }
        return goods;
    }

    private static JsonObject option(JsonObject goods, String optionsId) {
        if (goods.has("options")) {
            for (JsonElement e : goods.getAsJsonArray("options")) {
                if (text(e.getAsJsonObject(), "options_id").equals(optionsId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static Object attachments(Call call, String table, String id) {
        JsonArray list = new JsonArray();
        for (JsonElement e : call.store.list("attachments")) {
            JsonObject file = e.getAsJsonObject();
            if (text(file, "content_table").equals(table) && text(file, "content_id").equals(id)) {
                JsonObject out = new JsonObject();
                out.addProperty("old_name", text(file, "old_name"));
                out.addProperty("file_path", call.baseUrl + "attachments/" + text(file, "attachment_id") + "/" + text(file, "file_name"));
                list.add(out);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    /** GET /attachments/<attachment_id>/<file name>: the stored file's bytes (the file_path of a listed attachment). */
    static void serveFile(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        JsonObject file = parts.length == 4 ? ApiServer.store().find("attachments", "attachment_id", parts[2]) : null;
        byte[] body = file == null || !file.has("content") || !parts[3].equals(text(file, "file_name"))
                ? null : Base64.getDecoder().decode(text(file, "content"));
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    /** Keeps the uploaded file (part "file") as an attachment of the buyer's order, up to five. */
    private Object upload(Call call) throws ApiException {
        String ordersId = buyerOrder(call).get("orders_id").getAsString();
        Call.Upload upload = call.files.get("file");
        if (upload == null || upload.fileName.isEmpty()) {
            throw ApiException.fail("请选择文件");
        }
        int count = 0;
        for (JsonElement e : call.store.list("attachments")) {
            JsonObject file = e.getAsJsonObject();
            if (text(file, "content_table").equals("orders") && text(file, "content_id").equals(ordersId)) {
                count++;
            }
        }
        if (count >= MAX_ATTACHMENTS) {
            throw ApiException.fail("每个订单最多上传" + MAX_ATTACHMENTS + "个附件");
        }
        // the form reader leaves the part header's file name in ISO-8859-1: its UTF-8 bytes
        String name = upload.fileName.chars().allMatch(ch -> ch <= 0xFF)
                ? new String(upload.fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : upload.fileName;
        JsonObject file = new JsonObject();
        file.addProperty("content_table", "orders");
        file.addProperty("content_id", ordersId);
        file.addProperty("old_name", name);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        file.addProperty("content", Base64.getEncoder().encodeToString(upload.bytes));
        String id = call.store.add("attachments", "attachment_id", file);
        file.addProperty("file_name", "f" + id + ext);
        JsonObject data = new JsonObject();
        data.addProperty("is_success", true);
        return data;
    }
}
