/*
 * Hosts the manager's "me" screens as fragments stacked in one container, with a shared title bar,
 * back button and right-side button. showPage picks the fragment and title for a page id, and
 * fragments request pages through fragmentCallback. The titles list is kept in step with the
 * fragment back stack, so going back can restore the previous title. The print and commission page
 * ids open separate activities instead of fragments.
 */
package rs.dhb.manager.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ActivityCallback;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rs.dhb.manager.order.model.PrintComefromType;

public class MMeActivity extends DHBActivity implements OnClickListener,
        NetworkCallback {
    private static final String pageName = "MMeActivity";

    /** 俺的 */
    private static final int HOME_PAGE = 0x64;
    /** 账号信息 */
    public static final int ACCOUNT_INFO_PAGE = 0xc8;
    /** 修改密码 */
    private static final int PASSWORD_PAGE = 0x12c;
    /** 关于 */
    public static final int ABOUT_PAGE = 0x190;
    /** 建议反馈 */
    public static final int FEEDBACK_PAGE = 0x1f4;
    /** 修改密码 */
    public static final int CHANGE_PWD_PAGE = 0x258;
    /** 修改资料 */
    public static final int CHANGE_INFO_PAGE = 0x2bc;
    /** 邀请注册 */
    public static final int ASK_PAGE = 0x320;
    /** 打印设置 */
    public static final int PRINT_PAGE = 0x384;
    /** 我的佣金 */
    public static final int COMMISSION_PAGE = 0x3e8;

    @BindView(R.id.ibtn_back)
    ImageButton backBtn;
    @BindView(R.id.ibtn_right)
    ImageButton rightBtn;
    @BindView(R.id.company_info_title)
    TextView titleV;

    /**
     * One title per back-stack entry, in push order; back() removes the last one and shows the one
     * before it.
     */
    public List<String> titles = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_me);
        ButterKnife.bind(this);
        setListeners();
        showPage(HOME_PAGE, null);
    }

    private void setListeners() {
        rightBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    /**
     * 显示Fragment
     * 
     * @param pageID 页面id
     * @param data 显示数据
     */
    private void showPage(int pageID, Object data) {
        Fragment fragment = null;
        // Each page starts with the right button hidden, and only the account info page shows it
        // again.
        rightBtn.setVisibility(View.GONE);
        switch (pageID) {
        case HOME_PAGE:
            titleV.setText(getString(R.string.wode_ebg));
            titles.add(getString(R.string.wode_ebg));
            fragment = MMeFragment.newInstance();
            break;
        case ACCOUNT_INFO_PAGE:
            titleV.setText(getString(R.string.zhanghaoxinxi_fzb));
            titles.add(getString(R.string.zhanghaoxinxi_fzb));
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setImageResource(R.drawable.bianji2);
            fragment = MAccountInfoFragment.newInstance();
            break;
        case PASSWORD_PAGE:
            titleV.setText(getString(R.string.xiugaimima_kj0));
            titles.add(getString(R.string.xiugaimima_kj0));
            fragment = MPassWordFragment.newInstance();
            break;
        case ABOUT_PAGE:
            titleV.setText(getString(R.string.guanyu_g5y));
            titles.add(getString(R.string.guanyu_g5y));
            fragment = MAboutFragment.newInstance();
            break;
        case FEEDBACK_PAGE:
            titleV.setText(getString(R.string.yijianfankui_hvd));
            titles.add(getString(R.string.yijianfankui_hvd));
            fragment = MFadeBackFragment.newInstance();
            break;
        case CHANGE_PWD_PAGE:
            titleV.setText(getString(R.string.xiugaimima_kj0));
            titles.add(getString(R.string.xiugaimima_kj0));
            fragment = MChangePWDFragment.newInstance();
            break;
        case CHANGE_INFO_PAGE:
            // data must be a String array of value then title for this page.
            String value = ((String[]) data)[0];
            String title = ((String[]) data)[1];
            titleV.setText(title);
            titles.add(title);
            fragment = MChangeInfoFragment.newInstance(value, title);
            break;
        case ASK_PAGE:
            titleV.setText(getString(R.string.yaoqingzhuce_s5c));
            titles.add(getString(R.string.yaoqingzhuce_s5c));
            fragment = new MAskFragment();
            break;
        // Starts another activity and returns before the fragment transaction, so no title is
        // pushed and the back stack stays as it was.
        case PRINT_PAGE:

            Intent intent = new Intent(this, PrintSettingActivity.class);
            intent.putExtra("come_from", PrintComefromType.Come_From_MIME);
            AppGlobals.startActivity(intent, this);
            return;
        case COMMISSION_PAGE:
            String commissionUrl = "https://mobile.orders.example/salesmen/index.html?skey=";
            // When C.BaseUrl matches neither C.getBaseTestHttps() nor C.getBase(), the second
            // address is used; the skey is appended to either one.
            if (!C.BaseUrl.equals(C.getBaseTestHttps()) && !C.BaseUrl.equals(C.getBase())) {
                commissionUrl = "http://mobile.orders-test.example/salesmen/index.html?skey=";
            }
            Intent commissionIntent = new Intent(this, MWebActivity.class);
            commissionIntent.putExtra("url", com.orhanobut.logger.d.a(commissionUrl + AppGlobals.skey));
            commissionIntent.putExtra("title", getString(R.string.my_commission));
            AppGlobals.startActivity(commissionIntent, this);
            return;
        }
        // The tag is the class string; onClick uses it to find the account info fragment.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.me_layout, fragment, fragment.getClass().toString())
                .addToBackStack("back")
                .commit();

    }

    /**
     * Example: with three entries and titles [home, info, change], "change" is removed, "info" is
     * shown, and the top entry is popped. With one entry, the activity finishes instead.
     */
    private void back() {
        rightBtn.setVisibility(View.GONE);

        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (titles.size() >= count) {
                titles.remove(count - 1);
            }
            if (titles.size() > count - 2) {
                titleV.setText(titles.get(count - 2));
            }
            getSupportFragmentManager().popBackStack();
        }

        // After a short delay for the pop to settle, the fragment at the new top index is looked
        // up; if it is the account info page, its data is reloaded.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getSupportFragmentManager().getFragments().get(
                        getSupportFragmentManager().getBackStackEntryCount() - 1);
                if (fragment instanceof MAccountInfoFragment) {
                    ((MAccountInfoFragment) fragment).loadAccountInfo();
                }
            }
        }, 300);
    }

    /**
     * Fragments pass a page id and optional data here, and showPage then pushes that page.
     */
    ActivityCallback fragmentCallback = new ActivityCallback() {

        @Override
        public void onAction(int actionId, int extra, Object obj) {
            showPage(actionId, obj);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    public void onContainerClick(View view) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ibtn_back:
            back();
            break;
        case R.id.ibtn_right:
            // The edit button only turns on the account info fields while that fragment is present
            // and visible.
            MAccountInfoFragment f = (MAccountInfoFragment) getSupportFragmentManager()
                    .findFragmentByTag(MAccountInfoFragment.class.toString());
            if (f != null && f.isVisible()) {
                f.setFieldsEnabled(true);
            }
            break;
        }
    }

    @Override
    public void networkSuccess(int requestType, Object result) {
    }

    @Override
    public void networkFailure(int requestType, Object result) {
    }

}
