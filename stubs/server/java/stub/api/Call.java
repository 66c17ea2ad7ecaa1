/*
 * Stand-in API server (stubs/): one request as an action sees it (the controller and action of
 * the form fields c and a, and the parsed val JSON of the real ordering server's protocol).
 */
package stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Call {

    /** A file part of a multipart upload. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** The form field c: the controller the request names. */
    public final String controller;
    /** The form field a: the action of the controller. */
    public final String action;
    public final JsonObject val;
    /** The seed account of the session key; null for open actions. */
    public final JsonObject account;
    public final Store store;
    /** Uploaded files by part name (empty unless multipart). */
    public final Map<String, Upload> files;
    /** This server's own address, e.g. "http://127.0.0.1:8090/", for links in answers. */
    public final String baseUrl;

    Call(String controller, String action, JsonObject val, JsonObject account, Store store, Map<String, Upload> files, String baseUrl) {
        this.controller = controller;
        this.action = action;
        this.val = val;
        this.account = account;
        this.store = store;
        this.files = files;
        this.baseUrl = baseUrl;
    }

    /** val[key] as text, "" when absent or null. */
    public String str(String key) {
        JsonElement e = val.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** val[key] as text; refused when absent or empty. */
    public String need(String key) throws ApiException {
        String value = str(key);
        if (value.isEmpty()) {
            throw ApiException.fail("缺少参数 " + key);
        }
        return value;
    }
}
