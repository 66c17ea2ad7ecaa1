/*
 * Shows one list's title together with its current screening conditions in a centred text.
 * Conditions set before the view exists are kept and applied when the view is created.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBFragment;

import java.util.Map;

/**
 * One list of the order tab (orders or return orders).
 */
public class MOrderListFragment extends DHBFragment {

    private TextView text;
    String title;
    /** The screening conditions in force (null: none). */
    Map<String, String> screenMap;

    public static MOrderListFragment newInstance(String title) {
        MOrderListFragment fragment = new MOrderListFragment();
        fragment.title = title;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        // Applies any conditions stored before the view existed, such as ones set by the
        // container's refresh.
        applyScreen(screenMap);
        return text;
    }

    /** Shows the list again under these conditions. */
    public void applyScreen(Map<String, String> screenMap) {
        this.screenMap = screenMap;
        // Before onCreateView the text is null, so the call only stores the map.
        if (text != null) {
            // With a null map only the title shows; otherwise the title, a space, and the map's
            // own string form.
            text.setText(title + (screenMap == null ? "" : " " + screenMap));
        }
    }
}
