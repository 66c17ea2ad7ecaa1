package com.rs.dhb.base.callback;

/**
 * Result of a dialog or popup: which choice was made, with its value.
 */
public interface ActionCallback {

    /**
     * which tells the choice; obj's type depends on the dialog that calls back.
     */
    void callBack(int which, Object obj);
}
