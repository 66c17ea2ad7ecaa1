/*
 * Stand-in (stubs/): login to the instant-messaging service, which can't be had here. There is
 * no IM server to sign in to: the listener is told the login was not made (no account, or the
 * service is unavailable), so the app goes on without chat.
 */
package com.rs.dhb.utils;

import android.content.Context;
import android.os.RemoteException;

import com.rs.dhb.im.ImLoginListener;
import com.rs.dhb.message.model.IMLoginInfo;

public class ImUtils {

    public static void login(Context context, String account, String password, ImLoginListener listener) {
        String message = account == null || account.isEmpty() ? "no IM account" : "IM service unavailable";
        try {
            listener.onLoginResult(new IMLoginInfo(account, false, message));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
