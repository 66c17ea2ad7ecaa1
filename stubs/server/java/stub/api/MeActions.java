/*
 * Stand-in API server (stubs/): the actions the manager's "Me" pages send to the real ordering
 * server: account summary, details and their change, logout, switch to the buyer side, feedback with its
 * pictures, invite code, and the print text of an order.
 */
package stub.api;

import static stub.api.Json.text;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.Base64;

public class MeActions implements Routes.Actions {

    /** Pictures one feedback may carry. */
    static final int MAX_PICTURES = 5;
    /** The account fields the manager may change (MChangeInfoFragment), kept on the profile. */
    static final String[] EDITABLE_FIELDS = {"staff_name", "title", "branch_name", "mobile", "qq", "email"};

    @Override
    public void register(Routes routes) {
        routes.on("MyManager", "myInfo", this::myInfo);
        routes.on("MyManager", "myAccount", this::myAccount);
        routes.on("MyManager", "saveMyAccount", this::saveAccount);
        routes.on("DingHuo", "outLogin", this::logout);
        routes.on("MyManager", "swapClient", this::swapClient);
        routes.on("MyManager", "feedBack", this::feedback);
        routes.on("MyManager", "uploadAttachment", this::uploadPicture);
        routes.on("MyManager", "inviteCode", this::inviteCode);
        routes.on("MyManager", "showPrint", this::showPrint);
    }

    /** The signed-in manager's profile (seed "manager_profiles"); refused for other accounts. */
    private static JsonObject profile(Call call) throws ApiException {
        JsonObject profile = call.store.find("manager_profiles", "accounts_id", text(call.account, "accounts_id"));
        if (profile == null) {
            throw ApiException.fail("不是管理端账号");
        }
        return profile;
    }

    private Object myInfo(Call call) throws ApiException {
        JsonObject profile = profile(call);
        JsonObject data = new JsonObject();
        data.addProperty("invite_code", text(profile, "invite_code"));
        data.addProperty("accounts_name", text(call.account, "login_name"));
        data.addProperty("company_name", text(call.store.company(), "system_name"));
        data.addProperty("is_show_swap", swapAccounts(profile).size() > 0 ? "T" : "F");
        return data;
    }

    private Object myAccount(Call call) throws ApiException {
        JsonObject profile = profile(call);
        JsonObject data = new JsonObject();
        data.addProperty("accounts_name", text(call.account, "login_name"));
        for (String key : EDITABLE_FIELDS) {
            data.addProperty(key, text(profile, key));
        }
        data.addProperty("staff_type", text(profile, "staff_type"));
        data.addProperty("god_role", text(profile, "god_role"));
        return data;
    }

    /** Stores each editable field that val carries on the manager's profile. */
    private Object saveAccount(Call call) throws ApiException {
        JsonObject profile = profile(call);
        for (String key : EDITABLE_FIELDS) {
            if (call.val.has(key)) {
                profile.addProperty(key, call.str(key));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_success", true);
        return data;
    }

    /** Ends the session of val.skey: the key no longer opens any action. */
    private Object logout(Call call) {
        call.store.endSession(call.str("skey"));
        JsonObject data = new JsonObject();
        data.addProperty("is_success", true);
        return data;
    }

    private static JsonArray swapAccounts(JsonObject profile) {
        return profile.has("swap_accounts_id") ? profile.getAsJsonArray("swap_accounts_id") : new JsonArray();
    }

    /**
     * Ends the manager's session and opens one on the first buyer account linked to it; is_more
     * "T" when several are linked, so the app lets the user choose.
     */
    private Object swapClient(Call call) throws ApiException {
        JsonArray linked = swapAccounts(profile(call));
        JsonObject buyer = linked.size() == 0 ? null : call.store.find("accounts", "accounts_id", linked.get(0).getAsString());
        if (buyer == null) {
            throw ApiException.fail("没有可切换的订货端账号");
        }
        call.store.endSession(call.str("skey"));
        JsonObject data = new JsonObject();
        data.addProperty("skey", call.store.newSession(buyer));
        data.addProperty("is_more", linked.size() > 1 ? "T" : "F");
        return data;
    }

    /** Stores the feedback text; its content_id ties the pictures uploaded next to it. */
    private Object feedback(Call call) throws ApiException {
        String value = call.need("feedback_value").trim();
        if (value.length() < 4) {
            throw ApiException.fail("意见内容至少4个字");
        }
        JsonObject item = new JsonObject();
        item.addProperty("accounts_id", text(call.account, "accounts_id"));
        item.addProperty("feedback_value", value);
        item.addProperty("create_date", LocalDateTime.now().format(Store.TIME));
        String id = call.store.add("feedback", "content_id", item);
        JsonObject data = new JsonObject();
        data.addProperty("is_success", true);
        data.addProperty("content_id", id);
        return data;
    }

    /** Stores a picture (part "file") under the account's own feedback named by val.content. */
    private Object uploadPicture(Call call) throws ApiException {
        JsonObject content;
        try {
            content = new Gson().fromJson(call.need("content"), JsonObject.class);
        } catch (JsonParseException | ClassCastException e) {
            throw ApiException.fail("content 不是 JSON 对象");
        }
        String table = text(content, "content_table");
        String contentId = text(content, "content_id");
        JsonObject feedback = call.store.find("feedback", "content_id", contentId);
        if (!"common_feedback".equals(table) || feedback == null
                || !text(feedback, "accounts_id").equals(text(call.account, "accounts_id"))) {
            throw ApiException.fail("留言不存在");
        }
        Call.Upload upload = call.files.get("file");
        if (upload == null || upload.bytes.length == 0) {
            throw ApiException.fail("请选择图片");
        }
        int count = 0;
        for (JsonElement e : call.store.list("attachments")) {
            JsonObject file = e.getAsJsonObject();
            if (table.equals(text(file, "content_table")) && contentId.equals(text(file, "content_id"))) {
                count++;
            }
        }
        if (count >= MAX_PICTURES) {
            throw ApiException.fail("每条留言最多" + MAX_PICTURES + "张图片");
        }
        JsonObject file = new JsonObject();
        file.addProperty("content_table", table);
        file.addProperty("content_id", contentId);
        file.addProperty("old_name", upload.fileName);
        file.addProperty("content", Base64.getEncoder().encodeToString(upload.bytes));
        call.store.add("attachments", "attachment_id", file);
        JsonObject data = new JsonObject();
        data.addProperty("is_success", true);
        return data;
    }

    /** The manager's invite code, how many registered with it, and the link to share. */
    private Object inviteCode(Call call) throws ApiException {
        String code = text(profile(call), "invite_code");
        int count = 0;
        for (JsonElement e : call.store.list("invite_registrations")) {
            if (code.equals(text(e.getAsJsonObject(), "invite_code"))) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("invite_code", code);
        data.addProperty("count", String.valueOf(count));
        data.addProperty("share_url", call.baseUrl + "register?invite_code=" + code);
        return data;
    }

    /**
     * The print text of val.orders_id (a union company's order only with its company_id): head,
     * one block per line (goods, option, number x price = amount), freight and total, ruled to the
     * paper (print_size 80 = 80 mm, 48 columns; anything else 58 mm, 32 columns).
     */
    private Object showPrint(Call call) throws ApiException {
        JsonObject order = call.store.find("orders", "orders_id", call.need("orders_id"));
        String ours = text(call.store.company(), "company_id");
        String orderCompany = order == null || text(order, "company_id").isEmpty() ? ours : text(order, "company_id");
        String asked = call.str("company_id").isEmpty() ? ours : call.str("company_id");
        if (order == null || !orderCompany.equals(asked)) {
            throw ApiException.fail("订单不存在");
        }
        String rule = new String(new char[call.str("print_size").equals("80") ? 48 : 32]).replace('\0', '-');
        JsonObject client = call.store.find("clients", "client_id", text(order, "client_id"));
        StringBuilder text = new StringBuilder()
                .append("订单号: ").append(text(order, "orders_num")).append('\n')
                .append("客户: ").append(client == null ? "" : text(client, "client_name")).append('\n')
                .append("下单时间: ").append(text(order, "create_date")).append('\n')
                .append(rule).append('\n');
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : order.getAsJsonArray("list")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = call.store.find("goods", "goods_id", text(line, "goods_id"));
            String name = goods == null ? text(line, "goods_id") : text(goods, "goods_name");
            if (goods != null) {
                for (JsonElement o : goods.getAsJsonArray("options")) {
                    if (text(o.getAsJsonObject(), "options_id").equals(text(line, "options_id"))) {
                        name += " " + text(o.getAsJsonObject(), "options_name");
                    }
                }
            }
            boolean gift = "T".equals(text(line, "is_gift"));
            BigDecimal price = gift ? BigDecimal.ZERO : new BigDecimal(text(line, "price"));
            BigDecimal amount = price.multiply(new BigDecimal(text(line, "number"))).setScale(2, RoundingMode.HALF_UP);
            total = total.add(amount);
            text.append(name).append(gift ? " (赠品)" : "").append('\n')
                    .append("  ").append(text(line, "number")).append(" x ").append(price.setScale(2, RoundingMode.HALF_UP))
                    .append(" = ").append(amount).append('\n');
        }
        BigDecimal freight = new BigDecimal(text(order, "freight").isEmpty() ? "0" : text(order, "freight"));
        text.append(rule).append('\n')
                .append("运费: ").append(freight.setScale(2, RoundingMode.HALF_UP)).append('\n')
                .append("合计: ").append(total.add(freight).setScale(2, RoundingMode.HALF_UP));
        JsonObject data = new JsonObject();
        data.addProperty("print_title", text(call.store.company(), "system_name") + " 销售单");
        data.addProperty("print_info", text.toString());
        return data;
    }
}
