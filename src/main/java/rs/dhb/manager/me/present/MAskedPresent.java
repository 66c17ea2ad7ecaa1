/*
 * Requests the invite data in the session's name and passes the answer's fields to the view. The
 * QR image view is only stored by showPicture, so the image is set only if showPicture was called
 * before the answer arrived. networkSuccess reads every field from the answer's "data" object
 * through text, which turns a missing field into "".
 */
package rs.dhb.manager.me.present;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.http.HttpRequest;
import com.rsung.dhbplugin.json.JsonUtils;
import com.rsung.dhbplugin.network.NetworkCallback;
import com.rsung.dhbplugin.text.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rs.dhb.manager.me.view.MAskedRegistView;

/**
 * Loads the manager's invite code (MyManager/inviteCode): the code, how many registered with it,
 * the share link and image, and the QR picture shown in the view given to showPicture.
 */
public class MAskedPresent implements NetworkCallback {

    /**
     * Identifies this request's answer; networkSuccess ignores answers carrying any other code.
     */
    private static final int REQUEST_INVITE = 801;

    private final MAskedRegistView view;
    private SimpleDraweeView pictureView;

    public MAskedPresent(MAskedRegistView view) {
        this.view = view;
    }

    public void showLoading() {
        view.showLoading();
    }

    public void loadData(MAskedRegistView target) {
        Map<String, String> val = new HashMap<>();
        val.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put("c", "MyManager");
        params.put("a", "inviteCode");
        params.put("val", JsonUtils.toJson(val));
        // The answer comes back through networkSuccess or networkFailure on this object.
        HttpRequest.request(this, C.BaseUrl, REQUEST_INVITE, params);
    }

    /** The QR picture goes into this view once the invite data has arrived. */
    public void showPicture(Context context, SimpleDraweeView pictureView) {
        this.pictureView = pictureView;
    }

    @Override
    public void networkSuccess(int requestCode, Object result) {
        if (requestCode != REQUEST_INVITE) {
            return;
        }
        String json = result.toString();
        // Because text returns "" for a missing field, the view is never given null.
        view.showData(text(json, "invite_code"), text(json, "count"), text(json, "share_url"), text(json, "share_img"));
        String qrcode = text(json, "qrcode_img");
        // The image is set only when a view was registered and qrcode_img is not empty; otherwise
        // the picture is left as it was.
        if (pictureView != null && !StringUtils.isEmpty(qrcode)) {
            pictureView.setImageURI(Uri.parse(qrcode));
        }
    }

    @Override
    public void networkFailure(int requestCode, Object result) {
    }

    /**
     * Reads data.key from the raw JSON; a missing key or missing data object yields "".
     */
    private static String text(String json, String key) {
        Object value = JsonUtils.getValue(json, "data", key);
        return value == null ? "" : value.toString();
    }
}
