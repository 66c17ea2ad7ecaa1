package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.widget.TextView;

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
        shareMap = getIntent().getSerializableExtra("share_map");
        isShareGoods = getIntent().getBooleanExtra("isShareGoods", false);
        TextView view = new TextView(this);
        view.setText(getClass().getSimpleName() + "\nshare_map: " + shareMap + "\nisShareGoods: " + isShareGoods);
        setContentView(view);
    }
}
