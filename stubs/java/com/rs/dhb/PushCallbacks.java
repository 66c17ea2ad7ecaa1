/*
 * Stand-in (stubs/): the callback interface of the push service the app binds to (an AIDL
 * interface in the real app). The push service itself can't be had here.
 */
package com.rs.dhb;

import android.os.RemoteException;

public class PushCallbacks {

    /** Called by the push service with a pushed message. */
    public interface Listener {
        void callback(String data) throws RemoteException;

        void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString)
                throws RemoteException;
    }
}
