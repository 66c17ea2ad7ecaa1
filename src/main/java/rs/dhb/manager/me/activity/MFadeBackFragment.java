/*
 * A feedback screen where the user types a suggestion and attaches up to five pictures from the
 * camera or the gallery. Each picture is cropped, then shown on a button in a row that also holds
 * an add button; the bitmaps map keeps the pictures to send. On submit, the text is posted first.
 * The content_id from that reply ties each picture upload to the feedback. Upload callbacks are
 * counted against the number started, and images whose upload fails can be retried through a
 * confirm dialog.
 */
package rs.dhb.manager.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rs.dhb.R;
import com.rs.dhb.utils.UriUtils;
import com.rs.dhb.base.callback.ActionCallback;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.net.http.HttpRequest;
import com.rs.dhb.config.C;
import com.rs.dhb.view.ConfirmDialog;
import com.rs.dhb.view.PictureChoiseDialog;
import com.rsung.dhbplugin.toast.ToastUtils;
import com.rsung.dhbplugin.date.DateUtils;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.file.FileUtil;
import com.rsung.dhbplugin.text.StringUtils;
import com.rsung.dhbplugin.image.ImageUtils;
import com.rsung.dhbplugin.image.crop.CropUtils;
import com.rsung.dhbplugin.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MFadeBackFragment extends DHBFragment implements
        OnClickListener, NetworkCallback {

    private static final String pageName = "MFadeBackFragment";
    /**
     * Created once, when the class loads, under external storage; onCreateView builds the two
     * working image files in this directory.
     */
    private static final String cacheDir = FileUtil.createDir(Environment
            .getExternalStorageDirectory() + "/DHBCutPicture/");
    private static final String photoFileName = "dhb_photo.jpg";
    private static final String thumbFileName = "t_dhb_photo.jpg";
    /**
     * Keeps camera results apart from the pick and crop request codes that CropUtils uses in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 1458;
    private PictureChoiseDialog pictureDialog;

    /**
     * photoFile gets the camera output or the crop of a gallery pick; thumbFile gets the crop of a
     * camera photo, so a crop never writes over its own source.
     */
    private File photoFile, thumbFile;

    @BindView(R.id.btn_add)
    Button okBtn;
    @BindView(R.id.edt_suggestion)
    EditText edtSuggestion;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.add_extra_remark_l)
    RelativeLayout inputLayout;

    /**
     * Buttons in left-to-right order. Index drives margins, and the add button, when there is one,
     * sits at index 0.
     */
    private List<Button> imageButtons = new ArrayList<>();
    /**
     * Button id to the raw picture on that button; its size is the number of attached pictures,
     * and a successful upload removes its entry.
     */
    private Map<Integer, Bitmap> bitmaps = new HashMap<>();
    /**
     * uploadDone counts finished or failed upload callbacks; uploadTotal is the number started in
     * the current round of uploadImages.
     */
    private int uploadDone, uploadTotal;
    private ConfirmDialog retryDialog;
    /**
     * Set from the reply to the text submission; every image upload is sent with it.
     */
    private String contentId;

    public static MFadeBackFragment newInstance() {
        return new MFadeBackFragment();
    }

    /**
     * Records whether the running crop came from a gallery pick or a camera photo, so
     * handlePictureResult knows which file holds the result.
     */
    private int lastRequestCode;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results fall through without any change.
        if (resultCode == Activity.RESULT_OK) {
            // image chosen from the gallery
            if (requestCode == CropUtils.REQUEST_PICK) {
                lastRequestCode = requestCode;
                // The gallery picture is cropped into photoFile.
                cropPicture(data.getData(), Uri.fromFile(photoFile));
            // cropping finished
            } else if (requestCode == CropUtils.REQUEST_CROP) {
                handlePictureResult(resultCode, data);
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                // The camera has already written photoFile through EXTRA_OUTPUT, so that file
                // becomes the crop source and thumbFile the destination.
                lastRequestCode = requestCode;
                Uri contentUri = UriUtils.getFileUri(getContext(), photoFile);
                cropPicture(contentUri, Uri.fromFile(thumbFile));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fgm_m_fadeback_add, null);
        ButterKnife.bind(this, v);
        // Both files are created each time the view is built, before any picture can be chosen.
        photoFile = FileUtil.createFile(cacheDir + "/" + photoFileName);
        thumbFile = FileUtil.createFile(cacheDir + "/" + thumbFileName);
        setupListeners();
        return v;
    }

    private void setupListeners() {
        okBtn.setOnClickListener(this);
        edtSuggestion.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 200; for example, 12 typed characters show
                // "12/200".
                tvCount.setText(s.toString().length() + "/200");
            }
        });
        // The initial add button takes index 0 at the first margin.
        addAddButton(false);
    }

    /**
     * Recomputes every left margin from the list index after a removal; for example, the button at
     * i = 2 gets leftMargin + 2 * eachDeltaMargin + 2 * btnSize.
     */
    private void layoutButtons() {
        int btnSize = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        int leftMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int eachDeltaMargin = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        Button button;
        RelativeLayout.LayoutParams layoutParams;

        for (int i = 0; i < imageButtons.size(); i++) {
            button = imageButtons.get(i);
            layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
            layoutParams.leftMargin = leftMargin + i * eachDeltaMargin + btnSize * i;
            button.setLayoutParams(layoutParams);
        }
    }

    /**
     * With fewer than five buttons, a new button is appended after the others to take the picture,
     * and the add button stays in place. With five buttons (add button plus four pictures), the
     * add button at index 0 is turned into the fifth picture, so the row then holds five pictures
     * and no add button.
     */
    private void showPicture(File imgFile) {
        Button replaceAddBtn = null;
        if (imageButtons.size() < 5) {
            addAddButton(false);
            replaceAddBtn = imageButtons.get(imageButtons.size() - 1);
        } else if (imageButtons.size() == 5) {
            replaceAddBtn = imageButtons.get(0);
        }

        Bitmap rawPic = ImageUtils.decodeFile(getActivity(), imgFile);
        Bitmap buttonPic = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
        // The delete icon is drawn over the photo to mark the button as removable.
        buttonPic = ImageUtils.overlay(rawPic, buttonPic);

        replaceAddBtn.setBackgroundDrawable(new BitmapDrawable(buttonPic));
        // Tag "T" makes a later click on this button remove the picture instead of opening the
        // chooser.
        replaceAddBtn.setTag("T");
        // The raw bitmap, without the delete icon, is what gets uploaded later.
        bitmaps.put(replaceAddBtn.getId(), rawPic);
    }

    private void cropPicture(Uri srcUri, Uri destUri) {
        CropUtils.crop(this, srcUri, destUri, AppGlobals.cropSize);
    }

    /**
     * Expects showPictureDialog to have set pictureDialog, since a crop only starts from a choice
     * made in that dialog.
     */
    private void handlePictureResult(int resultCode, Intent result) {
        pictureDialog.dismiss();
        if (resultCode == Activity.RESULT_OK) {
            File selectedFile = lastRequestCode == CropUtils.REQUEST_PICK ? photoFile : thumbFile;
            showPicture(selectedFile);
        }
    }

    /**
     * The camera choice goes through takePhoto; the gallery choice lets CropUtils start the pick,
     * and its result comes back as REQUEST_PICK.
     */
    private void showPictureDialog() {
        pictureDialog = new PictureChoiseDialog(getActivity(), R.style.Translucent_NoTitle, new ActionCallback() {
            @Override
            public void callBack(int actionId, Object obj) {

                switch (actionId) {
                case R.id.pic_choise_btn_xj:
                    takePhoto();
                    break;
                case R.id.pic_choise_btn_tk:
                    CropUtils.pickImage(MFadeBackFragment.this);
                    break;
                }
            }
        });

        pictureDialog.setAnimation(R.style.dialog_up_anim);
        pictureDialog.show();
    }

    /**
     * When no SD card is available, nothing starts and no message is shown.
     */
    private void takePhoto() {
        if (FileUtil.isSdCardAvailable()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri contentUri = UriUtils.getFileUri(getContext(), photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Places the new button after all existing ones, or at the first margin when addToStart is
     * true; in that case removeImage calls layoutButtons afterwards to push the others right.
     */
    private void addAddButton(boolean addToStart) {
        int btnSize = (int) getResources().getDimension(R.dimen.dimen_110_dip);
        int leftMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int firstMargin = (int) getResources().getDimension(R.dimen.dimen_30_dip);
        int eachDeltaMargin = (int) getResources().getDimension(R.dimen.dimen_29_dip);
        int topMargin = (int) getResources().getDimension(R.dimen.dimen_10_dip);

        if (imageButtons.size() > 0) {
            leftMargin += eachDeltaMargin * imageButtons.size() + btnSize * imageButtons.size();
        }
        Button button = new Button(getContext());
        button.setBackgroundResource(R.drawable.add);
        button.setTag("F");
        // The id comes from the current minutes and seconds; at 07:05, "0705" parses to 705. It is
        // the key in bitmaps and the name of the upload file.
        button.setId(Integer.parseInt(DateUtils.formatNow("mmss")));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(btnSize, btnSize);
        layoutParams.addRule(RelativeLayout.BELOW, tvCount.getId());
        if (addToStart) {
            layoutParams.leftMargin = firstMargin;
        } else {
            layoutParams.leftMargin = leftMargin;
        }
        layoutParams.topMargin = topMargin;
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag "F" marks an empty add slot, and only such a slot opens the picture chooser.
                if (v.getTag().equals("F")) {
                    if (bitmaps.size() <= 5) {
                        showPictureDialog();
                    }
                } else {
                    removeImage(v);
                }
            }
        });
        if (addToStart) {
            imageButtons.add(0, button);
        } else {
            imageButtons.add(button);
        }
        inputLayout.addView(button);
    }

    /**
     * Dropping from five pictures to four means no add button is left, so one is put back at the
     * start before the row is laid out again.
     */
    private void removeImage(View imageView) {
        bitmaps.remove(imageView.getId());
        imageButtons.remove(imageView);
        inputLayout.removeView(imageView);
        if (bitmaps.size() == 4) {
            addAddButton(true);
        }
        layoutButtons();
    }

    /**
     * The skey and text are nested as JSON in the "val" parameter. The reply arrives in
     * networkSuccess or networkFailure under request type 0x385.
     */
    private void submitFeedback(String content) {
        LoadingDialog.show(getActivity(), getString(R.string.jiazaizhong_kh6));
        String url = C.BaseUrl;
        Map<String, String> param = new HashMap<>();
        param.put("skey", AppGlobals.skey);
        param.put("feedback_value", content);
        Map<String, String> params = new HashMap<>();
        params.put("c", "MyManager");
        params.put("a", "feedBack");
        params.put("val", JsonUtils.toJson(param));
        HttpRequest.request(this, url, 0x385, params);
    }

    /**
     * With no pictures attached, a submitted text is already complete, so the screen reports
     * success and closes.
     */
    private void uploadOrExit() {
        if (bitmaps != null && bitmaps.size() > 0) {
            uploadImages();
        } else {
            ToastUtils.show(getActivity(), getString(R.string.liuyancheng_m75));
            getActivity().onBackPressed();
        }
    }

    /**
     * uploadTotal is taken from the pictures still in bitmaps, so a retry only counts the images
     * that failed before.
     */
    private void uploadImages() {
        uploadTotal = bitmaps.size();
        LoadingDialog.show(getActivity(), "");

        Map<String, String> params = new HashMap<>();
        params.put("skey", AppGlobals.skey);
        Map<String, String> args = new HashMap<>();
        args.put("content_table", "common_feedback");
        // content_id links each attachment to the feedback record made by submitFeedback.
        args.put("content_id", contentId);
        params.put("content", JsonUtils.toJson(args));

        Map<String, String> urlParam = new HashMap<>();
        urlParam.put("c", "MyManager");
        urlParam.put("a", "uploadAttachment");
        urlParam.put("val", JsonUtils.toJson(params));

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DHBupload";
        File uploadDir = new File(path);
        if (!uploadDir.exists() && !uploadDir.isDirectory()) {
            uploadDir.mkdirs();
        }
        // Each image is written as JPEG at quality 80 under its button id, then uploaded with that
        // id. An image that can't be written counts as a failed upload.
        for (int id : bitmaps.keySet()) {
            try {
                Bitmap pic = bitmaps.get(id);
                File imgFile = new File(path + "/" + id);
                try (BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(imgFile))) {
                    pic.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                }

                // The image id goes along as the upload's identifier; the callback returns it as
                // args[0] so the right bitmap can be removed.
                FileUtil.uploadFile(C.BaseUrl, String.valueOf(id), imgFile, urlParam, this);
            } catch (IOException e) {
                e.printStackTrace();
                // A write failure is reported through the same path as a failed upload, so the
                // counters still reach uploadTotal.
                networkFailure(FileUtil.UPLOAD_CODE, new String[]{String.valueOf(id), e.toString()});
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void networkSuccess(int requestType, Object result) {
        // The text box is cleared on every reply to the text submission, whether it succeeded or
        // not.
        if (requestType == 0x385) {
            edtSuggestion.setText("");
            if (JsonUtils.isSuccess(result.toString())) {
                // The upload step needs content_id, so images are only sent after the text has
                // been accepted.
                contentId = JsonUtils.getValue(result.toString(), "data", "content_id").toString();
                uploadOrExit();
            } else {
                ToastUtils.show(getActivity(), getString(R.string.liuyanshibai_xxw));
                LoadingDialog.dismiss();
            }
        } else if (requestType == FileUtil.UPLOAD_CODE) {
            // one attachment upload finished: result holds the image id and the response
            uploadDone++;
            String[] args = (String[]) result;
            String id = args[0];
            String response = args[1];
            if (JsonUtils.isSuccess(response)) {
                // Only a successful upload removes its bitmap; failed ones stay in the map for the
                // retry.
                bitmaps.remove(Integer.parseInt(id));
            }
            // Example: three uploads, one of them failing; after the third callback uploadDone is
            // 3, one bitmap remains, so the retry dialog appears and uploadDone starts again from
            // 0.
            if (bitmaps.isEmpty()) {
                if (uploadDone == uploadTotal) {
                    LoadingDialog.dismiss();
                    ToastUtils.show(getActivity(), getString(R.string.liuyancheng_m75));
                    getActivity().onBackPressed();
                }
            } else {
                if (uploadDone == uploadTotal && !bitmaps.isEmpty()) {
                    uploadDone = 0;
                    LoadingDialog.dismiss();
                    retryDialog = new ConfirmDialog(getActivity(),
                            R.style.Translucent_NoTitle, dialogCallback,
                            getString(R.string.tishi_yvm),
                            "图片上传失败，是否重新上传?", null, true);
                    retryDialog.show();
                }
            }
        }
    }

    /**
     * Confirm retries the images that failed. Cancel gives up on them but still reports the
     * feedback as sent, since the text already went through.
     */
    private ActionCallback dialogCallback = new ActionCallback() {

        @Override
        public void callBack(int actionId, Object param) {
            switch (actionId) {
            case ConfirmDialog.ACTION_CONFIRM: {
                uploadImages();
                break;
            }
            case ConfirmDialog.ACTION_CANCEL: {
                retryDialog.dismiss();
                ToastUtils.show(getActivity(), getString(R.string.liuyancheng_m75));
                getActivity().onBackPressed();
                break;
            }
            }
        }
    };

    @Override
    public void networkFailure(int requestType, Object result) {
        // The loading dialog shown by submitFeedback is not dismissed here.
        if (requestType == 0x385) {
            ToastUtils.show(getActivity(), getString(R.string.liuyanshi_pm6));
        } else if (requestType == FileUtil.UPLOAD_CODE) {
            // A failed upload still counts toward uploadDone, so the round can end and offer a
            // retry.
            uploadDone++;
            LoadingDialog.dismiss();
            if (uploadDone == uploadTotal && !bitmaps.isEmpty()) {
                uploadDone = 0;
                LoadingDialog.dismiss();
                retryDialog = new ConfirmDialog(getActivity(),
                        R.style.Translucent_NoTitle, dialogCallback,
                        getString(R.string.tishi_yvm),
                        "图片上传失败，是否重新上传?", null, true);
                retryDialog.show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_add:
            String feedback = edtSuggestion.getText().toString();
            // Empty text and text shorter than four characters each get their own message; only
            // longer text is submitted.
            if (StringUtils.isEmpty(feedback)) {
                ToastUtils.show(getActivity(), getString(R.string.qingshuru_pqi));
            } else if (feedback.length() < 4) {
                ToastUtils.show(getActivity(), getString(R.string.qingshuru_uyo));
            } else {
                submitFeedback(feedback);
            }
            break;
        }
    }
}
