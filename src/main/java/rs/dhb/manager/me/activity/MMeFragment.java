/*
 * Shows the manager's "me" page and runs its account actions: loading account info, logging out
 * and switching client. onCreateView binds the views, sends the account-info request and wires one
 * shared click listener. Most taps become page actions passed to the host activity, while the
 * union entry opens its own activity. The logout tap opens a confirm dialog and the swap button
 * sends a request. The three requests use one base URL and are told apart by ids 901, 902 and 906,
 * which networkSuccess switches on. Logout and swap both end in clearSession, the
 * "dhb.manager.logout" broadcast and finishing the host. The host must be an MMeActivity, because
 * its fragmentCallback, titleV and titles are used directly.
 */
package rs.dhb.manager.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.callback.ActionCallback;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.config.C;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.view.CustomDialog;
import com.rsung.dhbplugin.prefs.PreferenceUtils;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;
import rs.dhb.manager.home.activity.MUnionActivity;

/**
 * Passes itself as the NetworkCallback for each request it sends, so every response comes back
 * through networkSuccess keyed by request id.
 */
public class MMeFragment extends DHBFragment implements NetworkCallback{
    private static final String TAG = "MMeFragment";
    @BindView(R.id.lay_show_official)
    RelativeLayout accountLayout;
    @BindView(R.id.lay_share)
    RelativeLayout feedbackLayout;
    @BindView(R.id.lay_about)
    RelativeLayout aboutLayout;
    @BindView(R.id.pwd_layout)
    RelativeLayout pwdLayout;
    @BindView(R.id.print_layout)
    RelativeLayout printLayout;
    @BindView(R.id.sales_man_layout)
    RelativeLayout salesManLayout;
    @BindView(R.id.logout_btn)
    Button logoutBtn;
    @BindView(R.id.me_user_account)
    TextView accountV;
    @BindView(R.id.lay_check)
    RelativeLayout codeLayout;
    @BindView(R.id.lay_union)
    RelativeLayout unionLayout;
    @BindView(R.id.checkout)
    TextView mCheckoutBtn;
    @BindView(R.id.yqm_tv)
    TextView yqmV;
    /**
     * Set only in onCreateView, so the click listener and clearSession, which use it, depend on
     * the view having been created first.
     */
    private MMeActivity activity;
    /**
     * Replaced by a new dialog on every logout tap, so the callback dismisses only the most recent
     * one.
     */
    private CustomDialog dialog;

    public static MMeFragment newInstance(){
        return new MMeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the parent is null, the root element's layout_* attributes are not applied to
        // the returned view.
        View rootView = inflater.inflate(R.layout.fgm_m_me, null);
        ButterKnife.bind(this, rootView);
        // This cast throws ClassCastException if the fragment is attached to any activity other
        // than MMeActivity.
        activity = (MMeActivity) getActivity();
        // Sent on every view creation, so recreating the view fetches the account name and the
        // swap flag again.
        requestAccountInfo();
        setupListeners();
        return rootView;

    }

    private void setupListeners() {
        // One listener instance serves every entry and tells them apart by view id in its switch.
        MeClickListener listener = new MeClickListener();
        accountLayout.setOnClickListener(listener);
        feedbackLayout.setOnClickListener(listener);
        aboutLayout.setOnClickListener(listener);
        logoutBtn.setOnClickListener(listener);
        pwdLayout.setOnClickListener(listener);
        codeLayout.setOnClickListener(listener);
        printLayout.setOnClickListener(listener);
        mCheckoutBtn.setOnClickListener(listener);
        salesManLayout.setOnClickListener(listener);
        //默认不显示关于我们
        aboutLayout.setVisibility(View.GONE);

        // When C.needExtraDeal returns true for this key, the feedback and QR-code entries are
        // hidden.
        if (C.needExtraDeal("143368")) {
            feedbackLayout.setVisibility(View.GONE);
            codeLayout.setVisibility(View.GONE);
        }
        // The union entry is shown, and gets a listener, only when userType is exactly
        // "coll_affiliate"; a null userType, for example after clearSession, hides it.
        if ("coll_affiliate".equals(AppGlobals.userType)) {
            unionLayout.setVisibility(View.VISIBLE);
            unionLayout.setOnClickListener(listener);
        } else {
            unionLayout.setVisibility(View.GONE);
        }
        //（业务员）显示客户列表
        if(MHomeActivity.systemInfo!=null&&MHomeActivity.systemInfo.getIs_salesman()!=null
                &&"T".equals(MHomeActivity.systemInfo.getIs_salesman())){
            // Nothing here hides this entry again, so when the flag is not "T" its visibility
            // stays as the layout sets it.
            salesManLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Adds nothing to the superclass, so showing the fragment again does not refetch the
        // account info.
        super.onHiddenChanged(hidden);
    }
    /**
     * 获取账号信息
     */
    private void requestAccountInfo() {
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);

        // The outer map carries the controller "c", the action "a" and the inner map serialized as
        // JSON under "val", for example c="MyManager", a="myInfo", val={"skey":…}.
        Map<String, String> data = new HashMap<>();
        data.put("c", "MyManager");
        data.put("a", "myInfo");
        data.put("val", JsonUtils.toJson(params));

        // Id 901 selects the branch in networkSuccess that fills the name, the title and the swap
        // button.
        HttpRequest.request(this, url, 901, data);
    }
    /**
     * 登出
     */
    private void requestLogout() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);

        Map<String, String> data = new HashMap<>();
        data.put("c", "DingHuo");
        data.put("a", "outLogin");
        data.put("val", JsonUtils.toJson(params));

        // Id 902 leads to relogin whatever the response body contains.
        HttpRequest.request(this, url, 902, data);
    }
    /**
     * 切换客户
     */
    private void requestSwapClient() {
        LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        Map<String, String> data = new HashMap<>();
        data.put("c", "MyManager");
        data.put("a", "swapClient");
        data.put("val", JsonUtils.toJson(params));

        // Id 906 leads to handleSwapClient, which reads the new skey from the response's "data"
        // object.
        HttpRequest.request(this, url, 906, data);
    }


    /**
     * 清除session
     */
    private void clearSession() {
        // Writing null to these four stored keys drops the saved goods and order filters and the
        // other session values; "p_skey" is not among them.
        PreferenceUtils.putString(activity, "m_gds_list_screening", null);//筛选商品信息
        PreferenceUtils.putString(activity, "o_screening", null);//筛选订单信息
        PreferenceUtils.putString(activity, "p_mskey", null);
        PreferenceUtils.putString(activity, "company_var", null);
        // Every later request builds its params from AppGlobals.skey, so after this point they
        // carry null until a new login sets it.
        AppGlobals.skey = null;
        AppGlobals.userType = null;
        // The null check lets logout continue when no main activity has been registered.
        if (AppGlobals.mainActivity != null) {
            AppGlobals.mainActivity.finish();
        }

    }

    private void sendLogoutBroadcast() {
        // Any receiver registered for this action string can close itself; the host activity is
        // then finished directly.
        Intent msgIntent = new Intent("dhb.manager.logout");
        getActivity().sendBroadcast(msgIntent);
        getActivity().finish();
    }

    private void relogin() {
        // The session is cleared before LoginActivity starts, so the login screen never sees the
        // old skey.
        clearSession();
        AppGlobals.startActivity(new Intent(getActivity(), LoginActivity.class), getActivity());
        sendLogoutBroadcast();
    }

    /**
     * The session is cleared only after the new skey is read. If "skey" is missing, the
     * JSONException escapes with the old session kept; a missing "is_more" counts as not "T".
     */
    private void handleSwapClient(JSONObject dataJo) throws JSONException {
        String skey = dataJo.getString("skey");
        clearSession();

        // Both branches store the new skey as "p_skey" and pass it as the "f_m_skey" extra; "T"
        // opens the provider chooser with "hometitleimg" false, and anything else opens
        // HomeActivity with it true.
        if ("T".equals(dataJo.optString("is_more"))) {
            PreferenceUtils.putString(getContext(), "p_skey", skey);

            Intent i = new Intent(getContext(), ChoiseProviderActivity.class);
            i.putExtra("f_m_skey", skey);
            PreferenceUtils.putBoolean(getContext(), "hometitleimg", false);
            startActivity(i);
        }else{
            PreferenceUtils.putString(getContext(), "p_skey", skey);
            Intent i = new Intent(getContext(), HomeActivity.class);
            i.putExtra("f_m_skey", skey);
            PreferenceUtils.putBoolean(getContext(), "hometitleimg", true);
            startActivity(i);
        }

        // The host is finished only after startActivity, so the next screen is launched from an
        // activity that is still alive.
        sendLogoutBroadcast();
    }

    @Override
    public void networkSuccess(int requestId, Object responseObj) {
        switch (requestId) {
            //获取账号信息请求
            case 901:
                // Each field is taken from the response string with a separate lookup under
                // "data".
                String inviteCode = JsonUtils.getValue(responseObj.toString(), "data", "invite_code").toString();
                String accountsName = JsonUtils.getValue(responseObj.toString(), "data", "accounts_name").toString();
                String companyName = JsonUtils.getValue(responseObj.toString(), "data", "company_name").toString();
                String isShowSwap = JsonUtils.getValue(responseObj.toString(), "data", "is_show_swap").toString();

                yqmV.setText(getString(R.string.tongguofen_ouw));
                accountV.setText(accountsName);
                ((MMeActivity) getActivity()).titleV.setText(companyName);
                ((MMeActivity) getActivity()).titles.remove(0);
                ((MMeActivity) getActivity()).titles.add(0, companyName);
                // Only the exact string "T" shows the swap button; "F", an empty value or any
                // other value hides it.
                if ("T".equals(isShowSwap)) {
                    mCheckoutBtn.setVisibility(View.VISIBLE);
                } else {
                    mCheckoutBtn.setVisibility(View.GONE);
                }
                break;
            //账号登出
            case 902:
                relogin();
                break;
            case 906:
                try {
                    // A response with no "data" object throws here, and the exception is printed
                    // and swallowed, so the swap is dropped and the page stays as it was.
                    JSONObject dataJo = new JSONObject(responseObj.toString()).getJSONObject("data");
                    handleSwapClient(dataJo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void networkFailure(int requestId, Object responseObj) {

    }

    /**
     * Dialog callback: confirm logs out, cancel closes the dialog. dialog is set before it is shown, so
     * it is non-null when cancel arrives.
     */
    private ActionCallback callback = new ActionCallback() {
        @Override
        public void callBack(int actionId, Object obj) {
            switch (actionId) {
                // Confirm only sends the logout request; the session is cleared when request 902
                // succeeds.
                case CustomDialog.ACTION_CONFIRM:
                    //退出登录
                    requestLogout();
                    break;
                case CustomDialog.ACTION_CANCEL:
                    dialog.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The page ids passed are actions the host activity interprets. Keep them in step with its
     * handler.
     */
    private class MeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Most entries are forwarded as page ids to the host's fragmentCallback, with 0 and
            // null as the other arguments.
            switch (view.getId()) {
                case R.id.lay_show_official:
                    //账户信息
                    activity.fragmentCallback.onAction(MMeActivity.ACCOUNT_INFO_PAGE, 0, null);
                    break;
                case R.id.lay_share:
                    //意见反馈
                    activity.fragmentCallback.onAction(MMeActivity.FEEDBACK_PAGE, 0, null);
                    break;
                case R.id.lay_about:
                    //关于我们
                    activity.fragmentCallback.onAction(MMeActivity.ABOUT_PAGE, 0, null);
                    break;

                case R.id.lay_union:
                    // Unlike the other entries, the union page is started directly here rather
                    // than through the host's callback.
                    startActivity(new Intent(activity, MUnionActivity.class));
                    break;
                case R.id.lay_check:
                    //我的二维码
                    activity.fragmentCallback.onAction(MMeActivity.ASK_PAGE, 0, null);
                    break;
                case R.id.logout_btn:
                    //退出登录
                    dialog = new CustomDialog(getContext(), R.style.Translucent_NoTitle, callback, getString(R.string.tishi_yvm), "退出登录后，将无法查看最新信息。", null, true);
                    dialog.setAnimationStyle(R.style.dialog_up_anim);
                    dialog.show();

                    break;
                case R.id.pwd_layout:
                    activity.fragmentCallback.onAction(MMeActivity.CHANGE_PWD_PAGE, 0, null);
                    break;
                case R.id.print_layout:
                    //打印店铺设置
                    activity.fragmentCallback.onAction(MMeActivity.PRINT_PAGE, 0, null);
                    break;
                case R.id.checkout:
                    // The result of the swap request is handled in the 906 branch of
                    // networkSuccess.
                    requestSwapClient();
                    break;
                case R.id.sales_man_layout:
                    //业务员
                    activity.fragmentCallback.onAction(MMeActivity.COMMISSION_PAGE, 0, null);
                    break;
                default:
                    break;
            }
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // Page tracking is paired by TAG: onResume starts it and onPause ends it.
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }
}
