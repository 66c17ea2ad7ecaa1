/*
 * Stand-in API server (stubs/): the in-memory data of the real ordering server, seeded from
 * stubs/server/seed.json (company, accounts and session keys, goods, clients, addresses, orders).
 * Changes live while the server runs; nothing is written back.
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject data;
    /** Session keys handed out while running (e.g. trial keys) → accounts_id. */
    private final Map<String, String> sessions = new HashMap<>();

    public Store(String seedJson) {
        data = new Gson().fromJson(seedJson, JsonObject.class);
    }

    public JsonObject company() {
        return data.getAsJsonObject("company");
    }

    /** A top-level list of the seed ("accounts", "goods", "clients", "addresses", "orders", ...). */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The first item of a list whose field equals value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject item = e.getAsJsonObject();
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** The account signed in with this session key, or null. */
    public JsonObject account(String skey) {
        if (skey == null || skey.isEmpty()) {
            return null;
        }
        JsonObject account = find("accounts", "skey", skey);
        return account != null ? account : sessions.containsKey(skey)
                ? find("accounts", "accounts_id", sessions.get(skey)) : null;
    }

    /** Opens a new session for the account and returns its key. */
    public String newSession(JsonObject account) {
        String skey = UUID.randomUUID().toString().replace("-", "");
        sessions.put(skey, account.get("accounts_id").getAsString());
        return skey;
    }

    /** Ends a session: the key (a seed account's or one handed out) opens nothing any more. */
    public void endSession(String skey) {
        sessions.remove(skey);
        JsonObject account = find("accounts", "skey", skey);
        if (account != null) {
            account.remove("skey");
        }
    }

    /** Adds an item to a list under the next free numeric id in field idField; returns the id. */
    public String add(String list, String idField, JsonObject item) {
        long max = 0;
        for (JsonElement e : list(list)) {
            JsonElement id = e.getAsJsonObject().get(idField);
            if (id != null && id.getAsString().matches("\\d+")) {
                max = Math.max(max, Long.parseLong(id.getAsString()));
            }
        }
        String id = String.valueOf(max + 1);
        item.addProperty(idField, id);
        list(list).add(item);
        return id;
    }

    /** When the data the app syncs offline (goods, prices, clients, addresses) last changed. */
    public LocalDateTime dataUpdatedAt() {
        return LocalDateTime.parse(data.get("data_updated_at").getAsString(), TIME);
    }

    /** Call after changing synced data, so the sync check tells the app to sync again. */
    public void touch() {
        data.addProperty("data_updated_at", LocalDateTime.now().format(TIME));
    }
}
