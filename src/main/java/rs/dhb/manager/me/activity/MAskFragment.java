/*
 * Shows a code, a count line and an image in the barcode view, and can pass share data to
 * MShareActivity. onCreateView builds an MAskedPresent around this fragment, then shows a loading
 * dialog, asks the presenter to load data and has it load the picture. showData is the callback
 * through which the code, the count and the share links arrive. share() reads whatever code text
 * and links are present when the button is tapped, and the button starts hidden.
 */
package rs.dhb.manager.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.R;
import com.rs.dhb.base.app.AppGlobals;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.me.present.MAskedPresent;
import rs.dhb.manager.me.view.MAskedRegistView;

public class MAskFragment extends Fragment implements MAskedRegistView {
    private static final String PAGE_NAME = "MAskFragment";

    @BindView(R.id.code_d)
    TextView codeV;
    @BindView(R.id.count)
    TextView countV;
    @BindView(R.id.barcode)
    SimpleDraweeView codeImgV;
    @BindView(R.id.share_btn)
    TextView shareBtn;

    private String shareUrl;
    private String shareImageUrl;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_m_ask, null);
        ButterKnife.bind(this, view);
        //显示获取加载
        MAskedPresent present = new MAskedPresent(this);
        present.showLoading();
        present.loadData(this);
        // The picture load gets the application context rather than the activity.
        present.showPicture(getActivity().getApplicationContext(), codeImgV);
        // Clicks are wired even though the button starts hidden, so making it visible later is all
        // that sharing needs.
        shareBtn.setVisibility(View.GONE);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
    }

    private void share() {
        String shareTitle = getString(R.string.yaoqingzhuce_s5c);
        // Built from the code text present at tap time, placed between two fixed strings; before
        // showData runs, that text is whatever the layout holds.
        String shareContent = getString(R.string.tianxieyao_k19) + codeV.getText().toString() + getString(R.string.jikezhu_fpv);
        // The share fields stay null until showData runs, and then become "" in the map below.
        Map<String, String> shareMap = new HashMap<String, String>();
        shareMap.put("share_title", shareTitle == null ? "" : shareTitle);
        shareMap.put("share_content", shareContent == null ? "" : shareContent);
        shareMap.put("share_url", shareUrl == null ? "" : shareUrl);
        shareMap.put("share_img", shareImageUrl == null ? "" : shareImageUrl);
        Intent intent = new Intent(getActivity(), MShareActivity.class);
        // The cast is valid because shareMap is a HashMap, which is Serializable.
        intent.putExtra("share_map", (Serializable) shareMap);
        intent.putExtra("isShareGoods", true);
        AppGlobals.startActivity(intent, getActivity());
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));
    }

    @Override
    public void showData(String code, String count, String shareUrl, String shareImageUrl) {
        codeV.setText(code);
        // The count sits between two fixed strings; with count "3" the text is prefix + "3" +
        // suffix, and a null count is appended as "null".
        countV.setText(getString(R.string.tongguogai_uam) + count + getString(R.string.renchengwei_xme));
        // Stored only for share(); each call to showData overwrites both links.
        this.shareUrl = shareUrl;
        this.shareImageUrl = shareImageUrl;
    }
}
