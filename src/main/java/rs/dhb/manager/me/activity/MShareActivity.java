package rs.dhb.manager.me.activity;

import android.os.Bundle;

import com.rs.dhb.base.activity.DHBActivity;

import java.io.Serializable;

/**
 * Share screen (from the invite page): a plain screen with what it is asked to share.
 */
public class MShareActivity extends DHBActivity {

    Serializable shareMap;
    boolean isShareGoods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null, and is then shown as "null".
        shareMap = getIntent().getSerializableExtra("share_map");
        // Defaults to false when the extra is absent.
        isShareGoods = getIntent().getBooleanExtra("isShareGoods", false);
        showPlainScreen("\nshare_map: " + shareMap + "\nisShareGoods: " + isShareGoods);
    }
}
