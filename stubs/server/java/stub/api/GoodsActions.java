/*
 * Stand-in API server (stubs/): the goods actions of the real ordering server (GoodsManager):
 * one option's prices and barcodes (MOptionPriceSetActivity) and publishing a goods item to, or
 * withdrawing it from, the union company (MUnionPublishActivity).
 */
package stub.api;

import static stub.api.Json.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsActions implements Routes.Actions {

    private static final String[] PRICES = {"whole_price", "selling_price", "purchase_price",
            "middle_unit_whole_price", "big_unit_whole_price"};
    private static final String[] BARCODES = {"options_barcode", "options_middle_barcode", "options_big_barcode"};

    @Override
    public void register(Routes routes) {
        routes.on("GoodsManager", "getGoodsPrice", this::goodsPrice);
        routes.on("GoodsManager", "saveGoodsOptions", this::saveOptions);
        routes.on("GoodsManager", "getCollaborateGoodsDetail", this::unionDetail);
        routes.on("GoodsManager", "publishCollaborateGoods", this::publish);
        routes.on("GoodsManager", "cancelCollaborateGoods", this::cancel);
    }

    private static JsonObject goods(Call call) throws ApiException {
        JsonObject goods = call.store.find("goods", "goods_id", call.need("goods_id"));
        if (goods == null) {
            throw ApiException.fail("商品不存在");
        }
        return goods;
    }

    private static JsonObject option(JsonObject goods, String optionsId) throws ApiException {
        for (JsonElement e : goods.getAsJsonArray("options")) {
            if (optionsId.equals(e.getAsJsonObject().get("options_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw ApiException.fail("规格不存在");
    }

    private static BigDecimal number(String key, String value) throws ApiException {
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            throw ApiException.fail(key + " 不是数字");
        }
    }

    /**
     * One option's prices and barcodes, and a price per client type (its percent of the whole
     * price). Without options_id: the first option's prices, without barcodes (for several options).
     */
    private Object goodsPrice(Call call) throws ApiException {
        JsonObject goods = goods(call);
        boolean single = !call.str("options_id").isEmpty();
        JsonObject option = single ? option(goods, call.str("options_id"))
                : goods.getAsJsonArray("options").get(0).getAsJsonObject();
        JsonObject data = new JsonObject();
        for (String key : PRICES) {
            data.addProperty(key, text(option, key));
        }
        for (String key : BARCODES) {
            data.addProperty(key, single ? text(option, key) : "");
        }
        int accuracy = Integer.parseInt(text(call.store.company().getAsJsonObject("settings")
                .getAsJsonObject("goods_set"), "price_accuracy"));
        BigDecimal whole = number("whole_price", text(option, "whole_price").isEmpty() ? "0" : text(option, "whole_price"));
        // a middle / big unit price never set is the base price times the unit's rate
        String[][] units = {{"middle_unit_whole_price", "middle_units", "base2middle_unit_rate"},
                {"big_unit_whole_price", "container_units", "conversion_number"}};
        for (String[] unit : units) {
            if (text(option, unit[0]).isEmpty() && !text(goods, unit[1]).isEmpty()) {
                data.addProperty(unit[0], whole.multiply(number(unit[2], text(goods, unit[2])))
                        .setScale(accuracy, RoundingMode.HALF_UP).toPlainString());
            }
        }
        JsonArray typePrice = new JsonArray();
        for (JsonElement e : call.store.list("client_types")) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            BigDecimal percent = number("type_percent", text(type, "type_percent"));
            type.addProperty("whole_price", whole.multiply(percent).divide(BigDecimal.valueOf(100))
                    .setScale(accuracy, RoundingMode.HALF_UP).toPlainString());
            typePrice.add(type);
        }
        data.add("type_price", typePrice);
        return data;
    }

    /**
     * Stores the prices on each option of options_id (one id, or several joined by ","); the
     * barcodes and options_goods_num only when one option is saved, and a barcode may belong to
     * no other option.
     */
    private Object saveOptions(Call call) throws ApiException {
        JsonObject goods = goods(call);
        List<String> ids = new ArrayList<>();
        for (String id : call.need("options_id").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        number("whole_price", call.need("whole_price"));
        for (String key : PRICES) {
            if (!call.str(key).isEmpty()) {
                number(key, call.str(key));
            }
        }
        List<JsonObject> options = new ArrayList<>();
        for (String id : ids) {
            options.add(option(goods, id));
        }
        boolean single = options.size() == 1;
        if (single) {
            for (String key : BARCODES) {
                String code = call.str(key);
                if (!code.isEmpty() && barcodeTaken(call.store, code, options.get(0))) {
                    throw ApiException.fail("条形码 " + code + " 已被其他规格使用");
                }
            }
        }
        for (JsonObject option : options) {
            for (String key : PRICES) {
                option.addProperty(key, call.str(key));
            }
            if (single) {
                for (String key : BARCODES) {
                    option.addProperty(key, call.str(key));
                }
                option.addProperty("options_goods_num", call.str("options_goods_num"));
            }
        }
        call.store.touch();
        JsonObject data = new JsonObject();
        data.addProperty("is_success", true);
        data.addProperty("options_id", String.join(",", ids));
        return data;
    }

    private static boolean barcodeTaken(Store store, String code, JsonObject self) {
        for (JsonElement g : store.list("goods")) {
            for (JsonElement o : g.getAsJsonObject().getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                if (option != self) {
                    for (String key : BARCODES) {
                        if (code.equals(text(option, key))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /** The union company of company_id; when none is given and there is only one, that one. */
    private static JsonObject company(Call call, boolean required) throws ApiException {
        JsonArray companies = call.store.list("union_companies");
        String id = call.str("company_id");
        if (id.isEmpty()) {
            if (companies.size() == 1) {
                return companies.get(0).getAsJsonObject();
            }
            if (required) {
                throw ApiException.fail("请选择联盟");
            }
            return null;
        }
        JsonObject company = call.store.find("union_companies", "company_id", id);
        if (company == null) {
            throw ApiException.fail("联盟不存在");
        }
        return company;
    }

    private static JsonObject record(Store store, String goodsId, String companyId) {
        for (JsonElement e : store.list("union_goods")) {
            JsonObject item = e.getAsJsonObject();
            if (goodsId.equals(text(item, "goods_id")) && companyId.equals(text(item, "company_id"))) {
                return item;
            }
        }
        return null;
    }

    /** Whether the goods is published to the company, its union prices and category, the choices. */
    private Object unionDetail(Call call) throws ApiException {
        JsonObject goods = goods(call);
        JsonObject company = company(call, false);
        JsonObject record = company == null ? null
                : record(call.store, text(goods, "goods_id"), text(company, "company_id"));
        boolean published = record != null && record.get("published").getAsBoolean();
        JsonObject data = new JsonObject();
        data.addProperty("is_published", published);
        if (record != null) {
            JsonObject item = new JsonObject();
            item.addProperty("status", published ? "已发布" : "已取消发布");
            for (String key : new String[]{"settle_price", "selling_price", "whole_price", "category_id"}) {
                item.addProperty(key, text(record, key));
            }
            for (JsonElement category : company.getAsJsonArray("categories")) {
                if (text(record, "category_id").equals(text(category.getAsJsonObject(), "category_id"))) {
                    item.addProperty("category_name", text(category.getAsJsonObject(), "category_name"));
                }
            }
            data.add("goods", item);
        }
        JsonArray companies = new JsonArray();
        for (JsonElement e : call.store.list("union_companies")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("company_id", text(e.getAsJsonObject(), "company_id"));
            entry.addProperty("company_name", text(e.getAsJsonObject(), "company_name"));
            companies.add(entry);
        }
        data.add("company_list", companies);
        if (company != null) {
            data.add("category_list", company.getAsJsonArray("categories").deepCopy());
        }
        JsonArray stocks = new JsonArray();
        for (JsonElement e : goods.getAsJsonArray("options")) {
            JsonObject stock = new JsonObject();
            stock.addProperty("stock_id", text(e.getAsJsonObject(), "options_id"));
            stock.addProperty("stock_name", text(e.getAsJsonObject(), "options_name"));
            stocks.add(stock);
        }
        data.add("stock_list", stocks);
        return data;
    }

    /** Publishes (or re-publishes with new prices) the goods to the union company in a category. */
    private Object publish(Call call) throws ApiException {
        JsonObject goods = goods(call);
        JsonObject company = company(call, true);
        number("whole_price", call.need("whole_price"));
        for (String key : new String[]{"settle_price", "selling_price"}) {
            if (!call.str(key).isEmpty()) {
                number(key, call.str(key));
            }
        }
        String categoryId = call.need("category_id");
        boolean known = false;
        for (JsonElement category : company.getAsJsonArray("categories")) {
            known |= categoryId.equals(text(category.getAsJsonObject(), "category_id"));
        }
        if (!known) {
            throw ApiException.fail("分类不存在");
        }
        option(goods, call.need("stock_id"));
        String goodsId = text(goods, "goods_id");
        String companyId = text(company, "company_id");
        JsonObject record = record(call.store, goodsId, companyId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("goods_id", goodsId);
            record.addProperty("company_id", companyId);
            call.store.list("union_goods").add(record);
        }
        for (String key : Arrays.asList("whole_price", "settle_price", "selling_price", "category_id", "stock_id")) {
            record.addProperty(key, call.str(key));
        }
        record.addProperty("published", true);
        record.addProperty("publish_time", LocalDateTime.now().format(Store.TIME));
        return record.deepCopy();
    }

    /** Withdraws the goods from the union company; its union prices are kept for a later publish. */
    private Object cancel(Call call) throws ApiException {
        JsonObject goods = goods(call);
        JsonObject company = company(call, true);
        JsonObject record = record(call.store, text(goods, "goods_id"), text(company, "company_id"));
        if (record == null || !record.get("published").getAsBoolean()) {
            throw ApiException.fail("该商品未发布到此联盟");
        }
        record.addProperty("published", false);
        return record.deepCopy();
    }
}
