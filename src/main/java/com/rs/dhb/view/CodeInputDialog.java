/*
 * Builds its UI in code on a card from DHBDialog: a title, a numeric field and a row of three
 * buttons (send code, log out, OK). Both network buttons go through send, which posts to the
 * manager controller with a JSON "val" holding skey, type and, for a check, the code. The request
 * code (SEND_CODE or CHECK_CODE) comes back in networkSuccess and tells the two replies apart.
 * Only a successful check reply dismisses the dialog; every other reply or failure shows a toast
 * and leaves it open. Instances are made through Builder.
 */
package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ActionCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.http.HttpRequest;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.view.DHBDialog;

/**
 * Verification by SMS code that the server asks for before the account may go on: it has the
 * server send a code to the account's phone and checks the code typed in. It can't be closed
 * without a checked code except by logging out. Callback: 1 = verified (the code), 0 = log out.
 */
public class CodeInputDialog extends Dialog implements NetworkCallback {

    public enum DialogType {
        CODE_VALIDATE_MANAGER
    }

    /**
     * Request codes handed to HttpRequest and echoed back to networkSuccess and networkFailure.
     */
    private static final int SEND_CODE = 1;
    private static final int CHECK_CODE = 2;

    private final String skey;
    private final DialogType type;
    private final ActionCallback callback;
    private final EditText codeInput;

    private CodeInputDialog(Builder builder) {
        super(builder.context, R.style.Translucent_NoTitle);
        skey = builder.skey;
        type = builder.type;
        callback = builder.callback;
        // Back and outside touches don't close it; only log out and a verified code dismiss it.
        setCancelable(false);
        Context context = builder.context;
        LinearLayout body = DHBDialog.card(context);

        TextView title = new TextView(context);
        title.setText(R.string.m_code_title);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        body.addView(title);

        codeInput = new EditText(context);
        codeInput.setHint(R.string.m_code_hint);
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        body.addView(codeInput);

        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, R.string.m_code_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No code is sent with this request.
                send(SEND_CODE, C.ActionVC, null);
            }
        }));
        buttons.addView(button(context, R.string.m_code_logout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Log out passes 0 with no data; clearing the session is left to the callback.
                dismiss();
                callback.callBack(0, null);
            }
        }));
        buttons.addView(button(context, R.string.m_dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed; an empty field shows the hint as a toast and sends nothing.
                String code = codeInput.getText().toString().trim();
                if (code.isEmpty()) {
                    ToastUtils.show(getContext(), getContext().getString(R.string.m_code_hint));
                } else {
                    send(CHECK_CODE, C.ActionConfirmCode, code);
                }
            }
        }));
        body.addView(buttons);
        setContentView(body);
    }

    /**
     * Zero width with weight 1 splits the row equally among the three buttons; -2 is WRAP_CONTENT
     * for the height, and the 24 top padding is raw pixels.
     */
    private static TextView button(Context context, int text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(context.getResources().getColor(R.color.m_home_blue));
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 24, 0, 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Two layers: p becomes the JSON in "val", while c and a pick the server controller and
     * action. With the one DialogType, type is always "manager".
     */
    private void send(int code, String action, String smsCode) {
        Map<String, String> p = new HashMap<>();
        p.put("skey", skey);
        p.put("type", type == DialogType.CODE_VALIDATE_MANAGER ? "manager" : "");
        if (smsCode != null) {
            p.put("code", smsCode);
        }
        Map<String, String> param = new HashMap<>();
        param.put("c", C.ControllerM);
        param.put("a", action);
        param.put("val", JsonUtils.toJson(p));
        // This dialog is the network callback, and code comes back with the reply.
        HttpRequest.request(this, C.BaseUrl, code, param);
    }

    @Override
    public void networkSuccess(int code, Object result) {
        // The server message is read first so both the error and the send-success branches can
        // show it.
        String message = String.valueOf(JsonUtils.getValue(result.toString(), "message"));
        if (!JsonUtils.isSuccess(result.toString())) {
            ToastUtils.show(getContext(), message);
        } else if (code == CHECK_CODE) {
            dismiss();
            // The code is read again from the field when the reply arrives, not taken from the
            // request.
            callback.callBack(1, codeInput.getText().toString().trim());
        } else {
            // A successful send only shows the server's message; the dialog stays open for the
            // code.
            ToastUtils.show(getContext(), message);
        }
    }

    @Override
    public void networkFailure(int code, Object result) {
        ToastUtils.show(getContext(), String.valueOf(result));
    }

    /**
     * type defaults to the manager type; callback must be set, as the buttons and replies call it
     * without a null check.
     */
    public static class Builder {
        private final Context context;
        private String skey;
        private DialogType type = DialogType.CODE_VALIDATE_MANAGER;
        private ActionCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSkey(String skey) {
            this.skey = skey;
            return this;
        }

        public Builder setType(DialogType type) {
            this.type = type;
            return this;
        }

        public Builder setCallback(ActionCallback callback) {
            this.callback = callback;
            return this;
        }

        public CodeInputDialog build() {
            return new CodeInputDialog(this);
        }
    }
}
