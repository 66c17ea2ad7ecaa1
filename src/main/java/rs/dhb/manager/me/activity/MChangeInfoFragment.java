/*
 * Edits one account field and saves it. newInstance stores the current value under "key" and the
 * row title under "title". field() maps the title to a request key, and save() sends that key and
 * the typed value, with skey, as the JSON "val" parameter. A success reply goes back one page; any
 * other reply, or a network failure, shows the message as a toast.
 */
package rs.dhb.manager.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.http.HttpRequest;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Edit page of one account field (MMeActivity page 700): the text it was given, with the field's
 * title as hint, and a save button that sends the field and goes back to the account info.
 */
public class MChangeInfoFragment extends DHBFragment implements NetworkCallback {

    public static MChangeInfoFragment newInstance(String value, String title) {
        MChangeInfoFragment fragment = new MChangeInfoFragment();
        Bundle args = new Bundle();
        // The "key" argument carries the field's current value, not a key; field() finds the key
        // from "title".
        args.putString("key", value);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        final EditText input = new EditText(getContext());
        input.setGravity(Gravity.TOP);
        // The title is used both as the hint and, in field(), as the lookup key, so both must be
        // the same string.
        input.setHint(getArguments().getString("title"));
        input.setText(getArguments().getString("key"));
        Button save = new Button(getContext());
        save.setText(R.string.me_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(input.getText().toString());
            }
        });
        page.addView(input);
        page.addView(save);
        return page;
    }

    /**
     * The account field the page edits: MAccountInfoFragment hands over the row's value and title
     * (the "key" argument holds the value), so the title tells the field.
     */
    private String field() {
        // The map is rebuilt from string resources on each call, so the title must equal one of
        // these texts exactly; any other title makes field() return null.
        Map<String, String> fields = new HashMap<>();
        fields.put(getString(R.string.xingming_yja), C.StaffName);
        fields.put(getString(R.string.zhiwei_h0h), C.TITLE);
        fields.put(getString(R.string.bumen_t5l), "branch_name");
        fields.put(getString(R.string.shoujihao_ikt), C.Mobile);
        // "QQ" is a literal, not a resource, so this row matches only when the title is exactly
        // "QQ".
        fields.put("QQ", "qq");
        fields.put(getString(R.string.youxiang_p23), C.Email);
        return fields.get(getArguments().getString("title"));
    }

    private void save(String value) {
        Map<String, String> valParam = new HashMap<>();
        valParam.put("skey", AppGlobals.skey);
        // Only the edited field and skey are sent, one field per save.
        valParam.put(field(), value);
        Map<String, String> params = new HashMap<>();
        params.put("c", C.ControllerMMG);
        params.put("a", C.ActionSVINFO);
        // The server receives val as one JSON string, for example {"skey":…,"qq":"12345"}.
        params.put("val", JsonUtils.toJson(valParam));
        // 903 is passed as the request code, but networkSuccess and networkFailure never check it.
        HttpRequest.request(this, C.BaseUrl, 903, params);
    }

    @Override
    public void networkSuccess(int requestCode, Object object) {
        // On success the page pops itself so the user lands on the previous page.
        if (JsonUtils.isSuccess(object.toString())) {
            getActivity().onBackPressed();
        } else {
            // A reply that is not a success is passed on to networkFailure with its "message"
            // value, so both failure paths show a toast.
            networkFailure(requestCode, JsonUtils.getValue(object.toString(), "message"));
        }
    }

    @Override
    public void networkFailure(int requestCode, Object object) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        ToastUtils.show(getActivity(), String.valueOf(object));
    }
}
