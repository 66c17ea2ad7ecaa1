package rs.dhb.manager.custom.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;

import java.util.Map;

/**
 * The client tab of the manager's home screen.
 */
public class MCustomerFragment extends DHBFragment {

    private TextView text;
    /** The screening conditions in force (null: none). */
    Map<String, String> screenMap;

    public static MCustomerFragment newInstance() {
        return new MCustomerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        // Shows conditions that were given before the view existed.
        applyScreen(screenMap);
        return text;
    }

    /** Shows the clients again under these conditions (null: without conditions). */
    public void applyScreen(Map<String, String> screenMap) {
        this.screenMap = screenMap;
        // Before onCreateView the text view is null, so the conditions are only stored and are
        // shown once the view is made.
        if (text != null) {
            // Appends a space and the map's toString, e.g. a map {k=v} gives the tab title
            // followed by " {k=v}".
            text.setText(getString(R.string.m_home_tab_custom) + (screenMap == null ? "" : " " + screenMap));
        }
    }
}
