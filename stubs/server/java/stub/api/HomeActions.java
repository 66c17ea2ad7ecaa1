/*
 * Stand-in API server (stubs/): the actions the manager's start-up sends to the real ordering
 * server (MHomeActivity): system settings with the server-driven expire dialog, privilege tree,
 * expiry notice, sync check, trial session key and crash report; and the buyer side's settings
 * (HomeActivity).
 */
package stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;

public class HomeActions implements Routes.Actions {

    @Override
    public void register(Routes routes) {
        routes.on("Manager", "systemSet", this::systemSet);
        routes.on("DingHuo", "systemSet", this::buyerSettings);
        routes.on("DingHuo", "privTree", call -> call.account.get("privileges"));
        routes.on("Manager", "getCompanyDate", this::companyDate);
        routes.on("SynManager", "synNewData", this::syncCheck);
        routes.open("Manager", "getTiyanSkey", this::trialSkey);
        routes.on("ErrorCheckManager", "appCollapseInfo", this::crashReport);
    }

    /** Days of use left: the expiry date is the last day of use, so it is 0 on that day and negative after. */
    static long daysLeft(JsonObject company) {
        return ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(company.get("expire_date").getAsString()));
    }

    /** The company's settings, the account's own fields, and the expire dialog once the system has expired. */
    private Object systemSet(Call call) {
        JsonObject company = call.store.company();
        JsonObject data = company.getAsJsonObject("settings").deepCopy();
        data.addProperty("system_name", company.get("system_name").getAsString());
        data.addProperty("company_id", company.get("company_id").getAsString());
        for (String key : new String[]{"accounts_id", "is_salesman", "need_verificate", "im_set", "client_manager"}) {
            if (call.account.has(key)) {
                data.add(key, call.account.get(key).deepCopy());
            }
        }
        if (daysLeft(company) < 0) {
            String date = company.get("expire_date").getAsString();
            JsonObject message = new JsonObject();
            message.addProperty("title", "系统已到期");
            message.addProperty("content", "您的订货系统已于" + date + "到期，请联系客服续费后继续使用。");
            message.addProperty("params", date);
            JsonArray buttons = new JsonArray();
            buttons.add(button("telephone", "联系客服", company.get("service_phone").getAsString()));
            buttons.add(button("index", "返回首页", ""));
            JsonObject dialog = new JsonObject();
            dialog.addProperty("dialog_type", "expire");
            dialog.add("message", message);
            dialog.add("button", buttons);
            data.add("dialog", dialog);
        }
        return data;
    }

    /** The buyer side's settings: the company's order settings. */
    private Object buyerSettings(Call call) {
        JsonObject data = new JsonObject();
        data.add("order_set", call.store.company().getAsJsonObject("settings").get("order_set").deepCopy());
        return data;
    }

    private static JsonObject button(String type, String name, String value) {
        JsonObject button = new JsonObject();
        button.addProperty("type", type);
        button.addProperty("name", name);
        button.addProperty("value", value);
        return button;
    }

    /** result: the renewal notice is due (expiry within the notice days, not yet passed); day: days left. */
    private Object companyDate(Call call) {
        JsonObject company = call.store.company();
        long left = daysLeft(company);
        JsonObject data = new JsonObject();
        data.addProperty("result", left >= 0 && left <= company.get("notice_days").getAsInt());
        data.addProperty("day", (int) left);
        data.addProperty("expire_date", company.get("expire_date").getAsString());
        return data;
    }

    /** is_need: the synced data changed after last_time (never synced: always). */
    private Object syncCheck(Call call) throws ApiException {
        String lastTime = call.str("last_time");
        boolean need;
        if (lastTime.isEmpty()) {
            need = true;
        } else {
            LocalDateTime last;
            try {
                last = lastTime.matches("\\d+")
                        ? Instant.ofEpochSecond(Long.parseLong(lastTime)).atZone(ZoneId.systemDefault()).toLocalDateTime()
                        : LocalDateTime.parse(lastTime, Store.TIME);
            } catch (DateTimeParseException e) {
                throw ApiException.fail("last_time 格式错误");
            }
            need = last.isBefore(call.store.dataUpdatedAt());
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_need", need);
        return data;
    }

    /** Opens a session on the industry's trial buyer account for this device. */
    private Object trialSkey(Call call) throws ApiException {
        call.need("device_only");
        JsonObject account = call.store.find("accounts", "trial_industry_id", call.need("indurstry_id"));
        if (account == null) {
            throw ApiException.fail("该行业暂无体验账号");
        }
        JsonObject data = new JsonObject();
        data.addProperty("skey", call.store.newSession(account));
        return data;
    }

    /** Keeps the crash report with its account and time. */
    private Object crashReport(Call call) throws ApiException {
        JsonObject report = call.val.deepCopy();
        report.remove("skey");
        call.need("crash_info");
        report.addProperty("accounts_id", call.account.get("accounts_id").getAsString());
        report.addProperty("create_time", LocalDateTime.now().format(Store.TIME));
        JsonObject data = new JsonObject();
        data.addProperty("id", call.store.add("crash_reports", "id", report));
        return data;
    }
}
