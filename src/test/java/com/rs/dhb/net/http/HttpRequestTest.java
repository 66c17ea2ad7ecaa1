/*
 * Starts ApiServer before each test and stops it after. Each send makes one request and records
 * the callback as "success" or "failure", the request code and the result text. The tests cover a
 * good session key, an unknown key, an unknown action and a stopped server. In each case they
 * check that the request code comes back unchanged.
 */
package com.rs.dhb.net.http;

import static com.rs.dhb.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.rs.dhb.Screens;
import com.rs.dhb.config.C;
import com.rsung.dhbplugin.network.NetworkCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.api.ApiServer;

/** Requests through HttpRequest to the stand-in server at C.BaseUrl, answers on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /**
     * Filled by the callback on the main looper and cleared before each request.
     */
    private final List<String> answers = new ArrayList<>();
    private final NetworkCallback callback = new NetworkCallback() {
        @Override
        public void networkSuccess(int requestCode, Object result) {
            answers.add("success " + requestCode + " " + result);
        }

        @Override
        public void networkFailure(int requestCode, Object result) {
            answers.add("failure " + requestCode + " " + result);
        }
    };

    @Before
    public void startServer() throws Exception {
        // No global session key is set, because each request carries its own skey inside val.
        Screens.startServer(null);
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    private String send(String c, String a, String skey, int requestCode) throws InterruptedException {
        Map<String, String> param = new HashMap<>();
        param.put("c", c);
        param.put("a", a);
        param.put("val", new Gson().toJson(Collections.singletonMap("skey", skey)));
        answers.clear();
        HttpRequest.request(callback, C.BaseUrl, requestCode, param);
        // waitUntil idles the main looper until an answer lands, failing after 1000 rounds of 10
        // ms.
        waitUntil(() -> !answers.isEmpty());
        // Exactly one callback per request, never both success and failure.
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void answerReachesNetworkSuccessWithItsCode() throws Exception {
        String answer = send("Manager", "systemSet", "mskey-demo-manager", 100);
        assertTrue(answer, answer.startsWith("success 100 "));
        // After the prefix, the result is the server's JSON body.
        JSONObject json = new JSONObject(answer.substring("success 100 ".length()));
        assertEquals("100", json.getString("code"));
        assertEquals("1", json.getJSONObject("data").getString("accounts_id"));
    }

    @Test
    public void unknownSessionKeyReachesNetworkFailure() throws Exception {
        String answer = send("Manager", "systemSet", "no-such-key", 100);
        assertTrue(answer, answer.startsWith("failure 100 "));
        // A refused key still arrives through networkFailure with the body, whose code is 401.
        assertEquals("401", new JSONObject(answer.substring("failure 100 ".length())).getString("code"));
    }

    @Test
    public void unknownActionAndStoppedServerReachNetworkFailure() throws Exception {
        assertTrue(send("Manager", "noSuchAction", "mskey-demo-manager", 7).startsWith("failure 7 "));
        ApiServer.stop();
        // With no server listening the request fails too, and it still carries code 8.
        assertTrue(send("Manager", "systemSet", "mskey-demo-manager", 8).startsWith("failure 8 "));
    }
}
