/*
 * Shows the home tab as one centred TextView with the tab title, plus the category filter if one
 * was set. The filter can arrive before or after the view exists; show() covers both cases.
 */
package rs.dhb.manager.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;

import java.util.Arrays;

/**
 * The home tab of the manager's home screen.
 */
public class MHomeFragment extends DHBFragment {

    /**
     * Null until onCreateView runs, which is why show() checks it.
     */
    private TextView text;
    /** The category a deep link asked to show. */
    String[] category;

    public static MHomeFragment newInstance() {
        return new MHomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        show();
        return text;
    }

    /**
     * Can run before the view exists; the category is stored and shown once onCreateView calls
     * show().
     */
    public void filterByCategory(String[] category) {
        this.category = category;
        show();
    }

    private void show() {
        if (text != null) {
            // A category {"3","12"} shows the title, then a space, then "[3, 12]"; a null category
            // shows the title alone.
            text.setText(getString(R.string.m_home_tab_home) + (category == null ? "" : " " + Arrays.toString(category)));
        }
    }
}
