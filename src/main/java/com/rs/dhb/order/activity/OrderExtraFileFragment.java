/*
 * Lists the attachments of an order or a return order, loads them from the server and lets the
 * user preview, open or download each one. onCreateView reads the arguments set by newInstance,
 * registers a broadcast receiver and sends one of two requests. networkSuccess parses either reply
 * and hands it to showExtraFiles, which replaces the shared extraFiles list and builds a new
 * adapter over it. For each row, the adapter picks a button label by checking whether a file with
 * the server's file name already sits in storageDir. The receiver reloads the list after an upload
 * broadcast and redraws the rows after a download broadcast; it is registered in onCreateView and
 * unregistered in onDestroy.
 */
package com.rs.dhb.order.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ActivityCallback;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.config.C;
import com.rs.dhb.order.model.ExtraFileResult;
import com.rsung.dhbplugin.toast.ToastUtils;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.file.FileUtil;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderExtraFileFragment extends Fragment implements NetworkCallback {

    private static final String TAG = "OrderExtraFileFragment";

    /**
     * Action codes passed to ActivityCallback.onAction, so the host activity handles them: 909
     * asks it to add a file and 910 asks it to open a previewable file by its server path.
     */
    public static final int REQUEST_ADD_FILE = 909;
    public static final int REQUEST_OPEN_FILE = 910;

    @BindView(R.id.extra_file_add)
    Button addV;
    @BindView(R.id.extra_file_add_layout)
    LinearLayout addLayout;
    @BindView(R.id.extra_file_tips)
    TextView tipsV;
    @BindView(R.id.extra_file_item)
    ListView pullLV;

    private ExtraFileAdapter adapter;

    View rootView;
    private String orderId;
    private boolean isFromReturn;

    /**
     * Read by the adapter and by the add button. showExtraFiles replaces the list rather than
     * changing it in place, and its size is sent along with the add request.
     */
    private List<ExtraFileResult.EXtraFile> extraFiles = new ArrayList<>();
    private String storageDir;

    /**
     * The keys "orderId" and "from" must match the ones read in onCreateView. When isFromReturn is
     * true, orderId is sent to the server as a return id, not an order id.
     */
    public static OrderExtraFileFragment newInstance(String orderId, boolean isFromReturn) {
        OrderExtraFileFragment fragment = new OrderExtraFileFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putBoolean("from", isFromReturn);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fgm_extra_file, null);
        ButterKnife.bind(this, rootView);
        orderId = getArguments().getString("orderId");
        isFromReturn = getArguments().getBoolean("from", false);
        // Uses the same "/dhb/files/" subfolder that the adapter passes to FileUtil.download, so
        // the row's existence check looks where downloads are asked to go.
        storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dhb/files/";
        IntentFilter filter = new IntentFilter(FileUtil.ACTION_DOWNLOADED);
        filter.addAction("com.upload.ok");
        // Listens both for finished downloads and for the "com.upload.ok" broadcast.
        getContext().registerReceiver(fileReceiver, filter);
        // Return attachments are read-only, so the add row is hidden and the tip text is replaced.
        if (isFromReturn) {
            loadReturnAttachments();
            addLayout.setVisibility(View.GONE);
            tipsV.setText(getString(R.string.ruowufa_cpg));
        } else {
            loadOrderAttachments();
            addV.setVisibility(View.VISIBLE);
            addV.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    ((ActivityCallback) getActivity()).onAction(REQUEST_ADD_FILE, 0, new String[]{String.valueOf(extraFiles.size()), orderId});
                }
            });
        }
        return rootView;
    }

    /**
     * 展示额外添加的附件文件
     */
    private void showExtraFiles(ExtraFileResult.ExtraFileData data) {
        // On an empty or missing list the tip text says there are no attachments, and the adapter
        // still gets built over an empty list.
        if (data != null && data.getList().size() > 0) {
            extraFiles = data.getList();
            // Five attachments is the limit: with exactly 5 the add button is disabled, relabelled
            // and greyed out.
            if (extraFiles.size() == 5) {
                addV.setEnabled(false);
                addV.setText(getString(R.string.xinzengfu_bht));
                addV.setBackgroundResource(R.drawable.btn_rect_gray_bg);
            }
        } else {
            extraFiles = new ArrayList<>();
            tipsV.setText(getString(R.string.zanwufu_cwv));
        }
        // A new adapter is built on each load instead of notifying the old one, because extraFiles
        // now points to a different list.
        adapter = new ExtraFileAdapter();
        pullLV.setAdapter(adapter);
    }

    /**
     * 加载退单附件
     */
    private void loadReturnAttachments() {
        // Without an id a toast is shown and no request or loading dialog is started.
        if (StringUtils.isEmpty(orderId)) {
            ToastUtils.show(getContext(), getString(R.string.tuidanbian_lu1));
        } else {
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
            Map<String,String> map = new HashMap<>();
            map.put("skey", AppGlobals.skey);
            map.put("returns_id",orderId);
            Map<String,String> params = new HashMap<>();
            params.put("c","DingHuo");
            params.put("a","getReturnAttachment");
            params.put("val", JsonUtils.toJson(map));
            // The server call is identified by the "c" and "a" values, and "val" carries the
            // session key and id as JSON. Request code 905 is matched in networkSuccess.
            HttpRequest.request(this,C.BaseUrl, 905,params);
        }
    }

    /**
     * 加载订单附件
     */
    private void loadOrderAttachments() {
        if (StringUtils.isEmpty(orderId)) {
            ToastUtils.show(getContext(), getString(R.string.dingdanbian_ssj));
        } else {
            LoadingDialog.show(getContext(), getString(R.string.jiazaizhong_kh6));
            Map<String,String> map = new HashMap<>();
            map.put("skey", AppGlobals.skey);
            map.put("orders_id",orderId);
            Map<String,String> params = new HashMap<>();
            params.put("c","DingHuo");
            params.put("a","getOrderAttachment");
            params.put("val", JsonUtils.toJson(map));
            // Request code 550 leads to the same parsing path as 905 in networkSuccess.
            HttpRequest.request(this,C.BaseUrl, 550,params);
        }
    }

    /**
     * Page-end and page-start analytics events use TAG to time this screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onDestroy() {
        getContext().unregisterReceiver(fileReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver fileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // A successful upload always reloads the order attachments, whichever mode the
            // fragment is in.
            if (intent.getAction().equals("com.upload.ok")) {//上传新的附件成功
                loadOrderAttachments();
            } else {
                String fileUrl = intent.getStringExtra("download_url");
                if (!StringUtils.isEmpty(fileUrl) && adapter != null) {
                    // Redrawing the rows makes getView check the local file again and switch the
                    // button label. Until a load has finished there is no adapter and no row to redraw.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };


    @Override
    public void networkSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 550:
                    // If parsing fails, r is null and the list stays as it was.
                    ExtraFileResult r = JsonUtils.fromJson(result.toString(),ExtraFileResult.class);
                    if (r != null) {
                        showExtraFiles(r.getData());
                    }
                    break;
            case 905:
                r = JsonUtils.fromJson(result.toString(), ExtraFileResult.class);
                if (r != null) {
                    showExtraFiles(r.getData());
                }
                break;
        }
    }

    /**
     * Failures are ignored for every request code, so the list keeps its previous contents.
     */
    @Override
    public void networkFailure(int requestCode,Object result) {
        switch (requestCode) {

        }
    }

    private class ExtraFileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return extraFiles.size();
        }

        @Override
        public Object getItem(int position) {
            return extraFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled through the ViewHolder stored in the view tag, so each field must
            // be reset on every call, including the line visibility and the label.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.extra_file_lv_layout, null);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(R.id.extra_file_name);
                holder.openButton = convertView.findViewById(R.id.extra_file_open);
                holder.lineView = convertView.findViewById(R.id.extra_file_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ExtraFileResult.EXtraFile file = extraFiles.get(position);
            final String extension;
            final String localPath;
            //设置文件名称名称
            holder.nameView.setText(file.getOld_name());
            //判断文件类型
            int start = file.getFile_path().lastIndexOf("/");
            // Example: file_path "up/x/123.pdf" and old_name "a.b.pdf" give localName "123.pdf"
            // and extension "pdf". With no "/" or ".", lastIndexOf returns -1, so the whole string
            // is used.
            int extIndex = file.getOld_name().lastIndexOf(".");
            String localName = file.getFile_path().substring(start + 1);
            extension = file.getOld_name().substring(extIndex + 1);
            localPath = storageDir + localName;
            // A file counts as downloaded when a file named after the last part of the server path
            // exists in storageDir. Previewable types show "open" even when they have not been
            // downloaded.
            if (new File(localPath).exists()) {
                holder.openButton.setText(getString(R.string.dakai_y2a));
                holder.openButton.setTextColor(Color.parseColor("#fe4600"));
            } else if (FileUtil.isPreviewable(extension)) {
                holder.openButton.setText(getString(R.string.dakai_y2a));
                holder.openButton.setTextColor(Color.parseColor("#fe4600"));
            } else {
                holder.openButton.setText(getString(R.string.xiazai_eov));
                holder.openButton.setTextColor(Color.parseColor("#333333"));
            }
            // The divider is hidden only under the last row.
            if (position == extraFiles.size() - 1) {
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            holder.openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button btn = (Button) v;
                    // Previewable types are always handed to the host by their server path. For
                    // other types the label set in getView serves as the state: "open" opens the
                    // local copy, and otherwise a download starts. The finished-download broadcast
                    // then redraws the row, which flips its label.
                    if (FileUtil.isPreviewable(extension)) {
                        ((ActivityCallback) getActivity()).onAction(REQUEST_OPEN_FILE,0,file.getFile_path());
                    } else if (btn.getText().equals(getString(R.string.dakai_y2a))) {
                        FileUtil.openFile(getContext(),new File(localPath));
                    } else {
                        FileUtil.download(getContext(), file.getFile_path(), "/dhb/files/", false);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            Button openButton;
            TextView lineView;
        }
    }
}
