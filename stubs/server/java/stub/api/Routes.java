/*
 * Stand-in API server (stubs/): the table of actions, keyed "controller/action" as the real
 * ordering server routes on the form fields c and a.
 */
package stub.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Routes {

    /** One server action: returns the envelope's data, or throws ApiException. */
    public interface Action {
        Object run(Call call) throws ApiException;
    }

    /** A job area's actions; each registers its own in {@link #register(Routes)}. */
    public interface Actions {
        void register(Routes routes);
    }

    private final Map<String, Action> actions = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    /** An action that needs a valid session key (val.skey). */
    public void on(String c, String a, Action action) {
        actions.put(c + "/" + a, action);
    }

    /** An action sent before there is a session (no skey check). */
    public void open(String c, String a, Action action) {
        on(c, a, action);
        open.add(c + "/" + a);
    }

    Action find(String c, String a) {
        return actions.get(c + "/" + a);
    }

    boolean needsSession(String c, String a) {
        return !open.contains(c + "/" + a);
    }
}
