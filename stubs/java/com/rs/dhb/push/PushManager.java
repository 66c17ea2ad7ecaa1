/*
 * Stand-in (stubs/): registration with the push service, which can't be had here. It keeps the
 * listener the app registers and hands it what is pushed through deliver(); nothing is pushed
 * from outside.
 */
package com.rs.dhb.push;

import android.content.Context;
import android.os.RemoteException;

import com.rs.dhb.PushCallbacks;

public class PushManager {

    private static PushCallbacks.Listener listener;

    public static void register(Context context, PushCallbacks.Listener l) {
        listener = l;
    }

    /** Hands a pushed message to the registered listener (false when none is registered). */
    public static boolean deliver(String data) throws RemoteException {
        if (listener == null) {
            return false;
        }
        listener.callback(data);
        return true;
    }
}
