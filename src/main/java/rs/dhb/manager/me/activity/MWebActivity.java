/*
 * Opens a web page whose URL and title come from intent extras.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.rs.dhb.base.activity.BaseWebActivity;

public class MWebActivity extends BaseWebActivity {
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so getUrl and getPageTitle already return them if
        // the base class calls them during its onCreate.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);

    }

    @Override
    protected String getPageTitle() {
        return title;
    }

    @Nullable
    @Override
    protected String getUrl() {
        return url;
    }
}
