/*
 * Shows the profile of the account identified by AppGlobals.skey with its fields disabled, and
 * passes the tapped row to the host activity. onCreateView binds the views, attaches a listener to
 * each of six info rows and calls loadAccountInfo, which posts a request tagged 902. When that tag
 * comes back, networkSuccess fills the views from the reply's data object and then disables the
 * fields. Tapping a row hands the row's current text and a title to MMeActivity under
 * CHANGE_INFO_PAGE. onResume and onPause bracket page tracking under PAGE_NAME.
 */
package rs.dhb.manager.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.http.HttpRequest;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.me.model.MMyAccountInfoModel;

public class MAccountInfoFragment extends DHBFragment implements NetworkCallback {
    private static final String PAGE_NAME = "MAccountInfoFragment";
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    /**
     * Despite its field name and id, this view shows the role value from getGod_role() once data
     * arrives.
     */
    @BindView(R.id.tv_account_create)
    TextView roleV;
    @BindView(R.id.edt_staff_type)
    TextView edtStaffType;
    @BindView(R.id.edt_name)
    TextView edtName;
    @BindView(R.id.edt_job)
    TextView edtJob;
    @BindView(R.id.edt_branch)
    TextView edtBranch;
    @BindView(R.id.edt_mobile)
    TextView edtMobile;
    @BindView(R.id.edt_qq)
    TextView edtQQ;
    @BindView(R.id.edt_email)
    TextView edtEmail;
    @BindView(R.id.name_layout)
    RelativeLayout nameLayout;
    @BindView(R.id.job_layout)
    RelativeLayout jobLayout;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.qq_layout)
    RelativeLayout qqLayout;
    @BindView(R.id.email_layout)
    RelativeLayout emailLayout;
    @BindView(R.id.part_layout)
    RelativeLayout partLayout;


    /**
     * Returns a new fragment with no arguments; all of its data is fetched after the view is
     * created.
     */
    public static MAccountInfoFragment newInstance() {
        return new MAccountInfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_person_info, null);
        // Must run before bindClickListeners, because the layout fields stay null until they are
        // assigned here.
        ButterKnife.bind(this, view);
        bindClickListeners();
        // Runs on every view creation, so recreating the view fetches the account data again.
        loadAccountInfo();
        return view;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Each row gets its own listener instance; the instances hold no state and tell the rows apart
     * by view id in onClick.
     */
    private void bindClickListeners() {
        nameLayout.setOnClickListener(new InfoItemClickListener());
        jobLayout.setOnClickListener(new InfoItemClickListener());
        phoneLayout.setOnClickListener(new InfoItemClickListener());
        qqLayout.setOnClickListener(new InfoItemClickListener());
        emailLayout.setOnClickListener(new InfoItemClickListener());
        partLayout.setOnClickListener(new InfoItemClickListener());
    }

    /**
     * 加载账号信息
     */
    public void loadAccountInfo() {
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));

        // The request goes to C.BaseUrl, with c=MyManager and a=myAccount selecting the action and
        // val carrying a JSON object whose only key is skey.
        String url = C.BaseUrl;
        Map<String, String> valParam = new HashMap<>();
        valParam.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "MyManager");
        params.put("a", "myAccount");
        params.put("val", JsonUtils.toJson(valParam));
        // 902 is the tag that networkSuccess switches on; changing it here requires changing the
        // case there too.
        HttpRequest.request(MAccountInfoFragment.this, url, 902, params);
    }

    /**
     * Toggles all seven profile fields together and leaves tvAccountName and roleV untouched.
     */
    public void setFieldsEnabled(boolean enabled) {
        edtStaffType.setEnabled(enabled);
        // Focuses the first field and toggles the soft keyboard only when the fields are being
        // enabled.
        if (enabled) {
            edtStaffType.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) edtStaffType.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        edtName.setEnabled(enabled);
        edtJob.setEnabled(enabled);
        edtBranch.setEnabled(enabled);
        edtMobile.setEnabled(enabled);
        edtQQ.setEnabled(enabled);
        edtEmail.setEnabled(enabled);
    }

    @Override
    public void networkSuccess(int requestCode, Object object) {

        switch (requestCode) {
            case 902:
                try {
                    // object.toString() must be JSON containing a data object; if it is not, the
                    // JSONException is raised before any view is updated, and only a stack trace
                    // is printed.
                    JSONObject jsonObject = new JSONObject(object.toString());
                    MMyAccountInfoModel model = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), MMyAccountInfoModel.class);
                    tvAccountName.setText(model.getAccounts_name());
                    edtStaffType.setText(model.getStaff_type());
                    edtName.setText(model.getStaff_name());
                    edtJob.setText(model.getTitle());
                    edtBranch.setText(model.getBranch_name());
                    edtMobile.setText(model.getMobile());
                    edtQQ.setText(model.getQq());
                    edtEmail.setText(model.getEmail());
                    roleV.setText(model.getGod_role());
                    // Runs after the texts are set, so the fields end up disabled after each load.
                    setFieldsEnabled(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    @Override
    public void networkFailure(int requestCode, Object object) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same PAGE_NAME, so each visible period is
        // tracked as one page view.
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    /**
     * One class serves all six rows: it copies the matching field's current text and a row title
     * into a two-element array {value, title}. It then passes that array to the host's
     * fragmentCallback with CHANGE_INFO_PAGE and 0. For example, tapping qq_layout sends {edtQQ's
     * text, "QQ"}.
     */
    private class InfoItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Both stay null unless one of the cases below matches, in which case {null, null} is
            // sent. The host activity must be an MMeActivity, or the cast at the end throws
            // ClassCastException.
            String value = null;
            String title = null;
            switch (v.getId()) {
                case R.id.name_layout:
                    value = edtName.getText().toString();
                    title = getString(R.string.xingming_yja);
                    break;
                case R.id.job_layout:
                    value = edtJob.getText().toString();
                    title = getString(R.string.zhiwei_h0h);
                    break;
                case R.id.part_layout:
                    value = edtBranch.getText().toString();
                    title = getString(R.string.bumen_t5l);
                    break;
                case R.id.phone_layout:
                    value = edtMobile.getText().toString();
                    title = getString(R.string.shoujihao_ikt);
                    break;
                case R.id.qq_layout:
                    value = edtQQ.getText().toString();
                    title = "QQ";
                    break;
                case R.id.email_layout:
                    value = edtEmail.getText().toString();
                    title = getString(R.string.youxiang_p23);
                    break;
            }
            ((MMeActivity) getActivity()).fragmentCallback.onAction(MMeActivity.CHANGE_INFO_PAGE, 0, new String[]{value, title});
        }
    }

}
