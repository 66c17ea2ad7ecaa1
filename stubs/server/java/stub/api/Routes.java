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

    /** One area's actions; each area registers its own in {@link #register(Routes)}. */
    public interface Actions {
        void register(Routes routes);
    }

    private final Map<String, Action> actions = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    /** An action that needs a valid session key (val.skey). */
    public void on(String controller, String actionName, Action action) {
        actions.put(controller + "/" + actionName, action);
    }

    /** An action sent before there is a session (no skey check). */
    public void open(String controller, String actionName, Action action) {
        on(controller, actionName, action);
        open.add(controller + "/" + actionName);
    }

    Action find(String controller, String actionName) {
        return actions.get(controller + "/" + actionName);
    }

    boolean needsSession(String controller, String actionName) {
        return !open.contains(controller + "/" + actionName);
    }
}
