/*
 * Drives one order's detail screen through three flows that share orderId. onCreate sends the
 * detail request, and its answer reaches networkSuccess, which adds the goods and attachment
 * fragments. Those fragments call onAction. An add request opens the system file picker, whose
 * result comes to onActivityResult; toFile turns it into a local File, and FileUtil uploads it,
 * with the answer coming back to networkSuccess under FileUtil.UPLOAD_CODE. An open request hands
 * the file address to FileUtil.download.
 */
package com.rs.dhb.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.base.callback.ActivityCallback;
import com.rs.dhb.config.C;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.order.model.OrderDetailResult;
import com.rsung.dhbplugin.file.FileUtil;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The buyer's order detail (extra orderid): loads the order (DingHuo/ordersContent) and shows its
 * goods (OrderGoodsFragment) and attachments (OrderExtraFileFragment). Adding an attachment picks
 * a file and uploads it; "open" of an image downloads and opens it.
 */
public class OrderDetailActivity extends DHBActivity implements NetworkCallback, ActivityCallback {

    /**
     * networkSuccess tells apart only UPLOAD_CODE, so any other code, this one included, is read
     * as the detail answer.
     */
    private static final int REQUEST_DETAIL = 501;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        orderId = getIntent().getStringExtra(C.ORDERID);
        Map<String, String> vals = new HashMap<>();
        vals.put("skey", AppGlobals.skey);
        vals.put("orders_id", orderId);
        Map<String, String> params = new HashMap<>();
        params.put("c", C.ControllerDH);
        params.put("a", C.ActionODC);
        params.put("val", JsonUtils.toJson(vals));
        HttpRequest.request(this, C.BaseUrl, REQUEST_DETAIL, params);
    }

    @Override
    public void onAction(int actionId, int extra, Object obj) {
        // The same constant serves as the action id and the activity request code, which is how
        // onActivityResult knows the result is this pick.
        if (actionId == OrderExtraFileFragment.REQUEST_ADD_FILE) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, OrderExtraFileFragment.REQUEST_ADD_FILE);
        } else if (actionId == OrderExtraFileFragment.REQUEST_OPEN_FILE) {
            FileUtil.download(this, (String) obj, "/dhb/files/", true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled pick or a result without a content address stop here.
        if (requestCode != OrderExtraFileFragment.REQUEST_ADD_FILE || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return;
        }
        try {
            Map<String, String> vals = new HashMap<>();
            vals.put("skey", AppGlobals.skey);
            vals.put("orders_id", orderId);
            Map<String, String> params = new HashMap<>();
            params.put("c", C.ControllerDH);
            params.put("a", C.ActionUploadAttachment);
            params.put("val", JsonUtils.toJson(vals));
            // toFile copies the file on the main thread before the upload starts. A copy error
            // shows its exception text in a toast, and nothing is sent.
            FileUtil.uploadFile(C.BaseUrl, orderId, toFile(data.getData()), params, this);
        } catch (IOException e) {
            ToastUtils.show(this, e.toString());
        }
    }

    /** The picked file itself, or a copy under its shown name in the cache folder. */
    private File toFile(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The last path segment is only the fallback name. A display name from the provider
        // replaces it, and a cached copy with the same name is overwritten.
        String name = uri.getLastPathSegment();
        Cursor c = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (c != null) {
            if (c.moveToFirst() && c.getString(0) != null) {
                name = c.getString(0);
            }
            c.close();
        }
        File file = new File(getCacheDir(), name);
        InputStream in = getContentResolver().openInputStream(uri);
        FileOutputStream out = new FileOutputStream(file);
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            out.write(chunk, 0, n);
        }
        in.close();
        out.close();
        return file;
    }

    @Override
    public void networkSuccess(int requestCode, Object object) {
        if (requestCode == FileUtil.UPLOAD_CODE) {
            // Upload answers arrive as a String[] whose second item is the server text. A "code"
            // other than "100" goes to networkFailure with that text.
            String answer = ((String[]) object)[1];
            if ("100".equals(JsonUtils.getValue(answer, "code"))) {
                sendBroadcast(new Intent("com.upload.ok"));
            } else {
                networkFailure(requestCode, answer);
            }
            return;
        }
        OrderDetailResult result = JsonUtils.fromJson(object.toString(), OrderDetailResult.class);
        // A text that does not parse or has no data falls back to a toast, and no fragments are
        // added.
        if (result == null || result.getData() == null) {
            networkFailure(requestCode, object);
            return;
        }
        // commitAllowingStateLoss lets the answer be applied even if it arrives after the activity
        // saved its state, where commit would throw.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.od_goods_container, OrderGoodsFragment.newInstance(true, orderId, null, result.getData().getOrderslist()))
                .add(R.id.od_file_container, OrderExtraFileFragment.newInstance(orderId, false))
                .commitAllowingStateLoss();
    }

    @Override
    public void networkFailure(int requestCode, Object object) {
        // Handles both shapes: the String[] of an upload and the plain text from HttpRequest. The
        // server's message field is preferred over the raw text.
        String text = object instanceof String[] ? ((String[]) object)[1] : String.valueOf(object);
        Object message = JsonUtils.getValue(text, "message");
        ToastUtils.show(this, message != null ? message.toString() : text);
    }
}
