package com.rs.dhb.base.callback;

/**
 * Lets a fragment hand an action to its host activity.
 */
public interface ActivityCallback {

    /**
     * actionId names the action; extra and obj mean what that action defines.
     */
    void onAction(int actionId, int extra, Object obj);
}
