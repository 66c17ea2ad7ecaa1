/*
 * Stand-in (stubs/): the login callback of the instant-messaging service (an AIDL interface in
 * the real app). The IM service can't be had here.
 */
package com.rs.dhb.im;

import android.os.RemoteException;

import com.rs.dhb.message.model.IMLoginInfo;

public interface ImLoginListener {
    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString)
            throws RemoteException;

    void onLoginResult(IMLoginInfo loginInfo) throws RemoteException;
}
