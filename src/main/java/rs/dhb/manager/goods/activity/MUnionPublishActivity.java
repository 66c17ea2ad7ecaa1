/*
 * Lets a manager publish one goods item to a chosen company's collaboration list, or withdraw it,
 * while setting three prices and a category. onCreate fetches the item's detail, networkSuccess
 * stores it in goodsData, and showGoodsDetail fills the form and sets publishAction. The switch
 * image flips publishAction between publishing and cancelling, and the save button sends whichever
 * action it holds through sendGoodsRequest. The company and category chooser screens return
 * through onActivityResult, and choosing a new company triggers a fresh detail fetch.
 */
package rs.dhb.manager.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.utils.DateUtils;
import com.rsung.dhbplugin.collection.ListUtils;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.toast.ToastUtils;
import com.rsung.dhbplugin.view.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rs.dhb.manager.goods.model.MUnionPublishGoodsInfoBean;
import rs.dhb.manager.goods.model.MUnionPublishResult;
import rs.dhb.manager.home.activity.MChooseCompanyActivity;

public class MUnionPublishActivity extends DHBActivity implements NetworkCallback {

    @BindView(R.id.goodsdetail_back)
    ImageButton mGoodsdetailBack;
    @BindView(R.id.tv_tip_status)
    TextView mTvTipStatus;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_tip_publish)
    TextView mTvTipPublish;
    @BindView(R.id.iv_publish)
    ImageView mIvPublish;
    @BindView(R.id.tv_tips_category)
    TextView mTvTipsCategory;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.iv_category)
    ImageView mIvCategory;
    @BindView(R.id.et_price_clear)
    EditText mEtPriceClear;
    @BindView(R.id.tv_price_clear)
    TextView mTvPriceClear;
    @BindView(R.id.et_price_common)
    EditText mEtPriceCommon;
    @BindView(R.id.tv_price_common)
    TextView mTvPriceCommon;
    @BindView(R.id.et_price_order)
    EditText mEtPriceOrder;
    @BindView(R.id.tv_price_order)
    TextView mTvPriceOrder;
    @BindView(R.id.tv_name)
    TextView mTvName;

    /**
     * Read once from the launching intent and sent with every request as goods_id.
     */
    private String goodsId;
    /**
     * Set only by a detail response whose data is non-null; the category chooser and the stock
     * lookup in sendGoodsRequest read it.
     */
    private MUnionPublishGoodsInfoBean.DataBean goodsData;
    /**
     * Holds both the switch state and the action the save button sends: "publishCollaborateGoods"
     * while the switch is on and "cancelCollaborateGoods" while it is off, which is also the start
     * value.
     */
    private String publishAction = "cancelCollaborateGoods";
    /**
     * Comes from the detail response or the category chooser; publishing is refused while it is
     * null.
     */
    private String categoryId;
    /**
     * Set by the company chooser or, when the detail lists exactly one company, by
     * showGoodsDetail; the switch cannot be turned on while it is null.
     */
    private String companyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_munion_publish);
        ButterKnife.bind(this);

        goodsId = getIntent().getStringExtra("goods_id");
        // The first fetch runs before any company is chosen, so companyId is still null in it.
        sendGoodsRequest("getCollaborateGoodsDetail");

    }

    @OnClick({R.id.tv_save, R.id.goodsdetail_back, R.id.tv_name, R.id.iv_publish, R.id.tv_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Sends the current switch action, so saving with the switch off withdraws the
                // goods rather than publishing them.
                sendGoodsRequest(publishAction);
                break;
            case R.id.goodsdetail_back://返回
                finish();
                break;
            case R.id.tv_name://选择联盟
                Intent intent = new Intent(this, MChooseCompanyActivity.class);
                intent.putExtra("company_id", companyId);
                // Passes the current company so the chooser can mark it; the choice comes back in
                // onActivityResult with request code 200.
                startActivityForResult(intent, 200);
                break;
            case R.id.iv_publish://发布或取消
                // The switch cannot be flipped until a company is known, and the price fields
                // follow it: enabled when on, locked when off.
                if (companyId != null) {
                    if ("publishCollaborateGoods".equals(publishAction)) {
                        mIvPublish.setImageDrawable(DateUtils.getDrawable(R.drawable.off));
                        publishAction = "cancelCollaborateGoods";
                        setPriceInputsEnabled(false);
                    } else {
                        mIvPublish.setImageDrawable(DateUtils.getDrawable(R.drawable.on));
                        publishAction = "publishCollaborateGoods";
                        setPriceInputsEnabled(true);
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.qingxuanze_bdp));
                }
                break;
            case R.id.tv_category:
                // The category list opens only after the detail has loaded with a category list
                // and while the switch is on.
                if (goodsData != null && goodsData.getCategory_list() != null && "publishCollaborateGoods".equals(publishAction)) {
                    Intent categoryIntent = new Intent(this, MUnionCategoryChooseActivity.class);
                    categoryIntent.putExtra("category_list", goodsData.getCategory_list());
                    startActivityForResult(categoryIntent, 100);
                }
                break;
        }
    }

    /**
     * Toggles the three price inputs together, so they are editable only while publishing is
     * selected.
     */
    private void setPriceInputsEnabled(boolean editable) {
        mEtPriceOrder.setEnabled(editable);
        mEtPriceCommon.setEnabled(editable);
        mEtPriceClear.setEnabled(editable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled chooser changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {//联盟
                mTvName.setText(data.getStringExtra("company_name"));
                companyId = data.getStringExtra("company_id");
                // Reloads the detail for the newly chosen company, which resets the switch, prices
                // and category from the server's answer.
                sendGoodsRequest("getCollaborateGoodsDetail");
            } else if (requestCode == 100) {//批发分类
                mTvCategory.setText(data.getStringExtra("category"));
                categoryId = data.getStringExtra("category_id");
            }
        }
    }

    /**
     * Builds and posts one GoodsManager call. For publishing it checks, in order, the company, the
     * order price and the category, and at the first gap it shows a toast and sends nothing. The
     * field parameters are JSON-encoded into "val" beside "c" and "a". Example: order 12.5, clear
     * 10 and common 15 give whole_price "12.5", settle_price "10" and selling_price "15"; clear
     * and common may be sent as empty strings.
     */
    private void sendGoodsRequest(String action) {
        String url = C.BaseUrl;
        Map<String, String> params = new HashMap<String, String>();

        if ("publishCollaborateGoods".equals(action)) {
            if (companyId == null) {
                ToastUtils.show(this, getString(R.string.qingxuanze_bdp));
                return;
            }
            if (StringUtils.isNotEmpty(mEtPriceOrder.getText().toString().trim())) {
                params.put("whole_price", mEtPriceOrder.getText().toString().trim());
                params.put("settle_price", mEtPriceClear.getText().toString().trim());
            } else {
                ToastUtils.show(this, getString(R.string.qingtianxie_qdk));
                return;
            }
            if (categoryId != null) {
                params.put("category_id", categoryId);
            } else {
                ToastUtils.show(this, getString(R.string.qingxuanze_etu));
                return;
            }
            // Uses the first stock entry; without one no stock_id is sent and the server answers.
            if (!ListUtils.isEmpty(goodsData.getStock_list())) {
                params.put("stock_id", goodsData.getStock_list().get(0).getStock_id());
            }
            params.put("selling_price", mEtPriceCommon.getText().toString().trim());
        }

        // skey, goods_id and company_id go with every action, including detail fetches and
        // cancels, which send nothing else.
        LoadingDialog.show(this, "");
        params.put("skey", AppGlobals.skey);
        params.put("goods_id", goodsId);
        params.put("company_id", companyId);
        Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("c", "GoodsManager");
        postParams.put("a", action);
        postParams.put("val", JsonUtils.toJson(params));
        // Detail fetches use request code 2019 and publish or cancel calls use 2018;
        // networkSuccess tells them apart by this code.
        HttpRequest.request(this, url, "getCollaborateGoodsDetail".equals(action) ? 2019 : 2018, postParams);
    }

    @Override
    public void networkSuccess(int requestCode, Object jsonString) {
        if (requestCode == 2019) {
            MUnionPublishGoodsInfoBean goodsInfoBean = null;
            try {
                goodsInfoBean = new Gson().fromJson(jsonString.toString(), MUnionPublishGoodsInfoBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtils.show(this, getString(R.string.shujuyichang_n16));
            }
            // A parse failure leaves goodsInfoBean null, so goodsData and the form keep their
            // previous values.
            if (goodsInfoBean != null && goodsInfoBean.getData() != null) {
                goodsData = goodsInfoBean.getData();
                showGoodsDetail();
            }
        } else {
            try {
                // The server's message is shown whatever the outcome; only code "100" closes the
                // screen.
                MUnionPublishResult result = new Gson().fromJson(jsonString.toString(), MUnionPublishResult.class);
                ToastUtils.show(this, result.getMessage());
                if ("100".equals(result.getCode())) {
                    finish();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtils.show(this, getString(R.string.shujuyichang_n16));
            }
        }
    }

    /**
     * Sets the switch from the published flag, then copies the goods fields. A non-null price
     * overwrites its input, but a null price leaves whatever is already typed; a null category id
     * likewise keeps the current categoryId and label.
     */
    private void showGoodsDetail() {
        if (goodsData.getIs_published()) {
            //已发布
            publishAction = "publishCollaborateGoods";
            mIvPublish.setImageDrawable(DateUtils.getDrawable(R.drawable.on));
            setPriceInputsEnabled(true);
        } else {
            //未发布
            publishAction = "cancelCollaborateGoods";
            mIvPublish.setImageDrawable(DateUtils.getDrawable(R.drawable.off));
            setPriceInputsEnabled(false);
        }

        //商品
        MUnionPublishGoodsInfoBean.DataBean.GoodsBean goodsBean = goodsData.getGoods();
        if (goodsBean != null) {
            mTvStatus.setText(goodsBean.getStatus());
            if (goodsBean.getSettle_price() != null) {
                mEtPriceClear.setText(goodsBean.getSettle_price());
            }
            if (goodsBean.getSelling_price() != null) {
                mEtPriceCommon.setText(goodsBean.getSelling_price());
            }
            if (goodsBean.getWhole_price() != null) {
                mEtPriceOrder.setText(goodsBean.getWhole_price());
            }
            if (goodsBean.getCategory_id() != null) {
                categoryId = goodsBean.getCategory_id();
                mTvCategory.setText(goodsBean.getCategory_name());
            }
        } else {
            // With no goods record, every field and the category are blanked.
            mTvStatus.setText(null);
            mEtPriceClear.setText(null);
            mEtPriceCommon.setText(null);
            mEtPriceOrder.setText(null);
            mTvCategory.setText(null);
            categoryId = null;
        }

        List<MUnionPublishGoodsInfoBean.DataBean.CompanyInfo> infos = goodsData.getCompany_list();
        if (infos != null) {
            // A company is picked automatically only when exactly one is listed; with none or
            // several, companyId keeps its earlier value.
            if (infos.size() == 1) {
                mTvName.setText(infos.get(0).getCompany_name());
                companyId = infos.get(0).getCompany_id();
            }
        }
    }


    @Override
    public void networkFailure(int requestCode, Object jsonString) {

    }

}
