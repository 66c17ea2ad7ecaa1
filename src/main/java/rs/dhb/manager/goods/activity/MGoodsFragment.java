package rs.dhb.manager.goods.activity;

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
 * The goods tab of the manager's home screen.
 */
public class MGoodsFragment extends DHBFragment {

    private TextView text;
    /** Whether the goods are picked for something else rather than managed. */
    boolean choose;
    String[] category;

    public static MGoodsFragment newInstance(boolean choose) {
        MGoodsFragment fragment = new MGoodsFragment();
        fragment.choose = choose;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        // Shows a category given before the view existed.
        refresh();
        return text;
    }

    /** Shows the goods again (e.g. after one was added). */
    public void refresh() {
        // Before onCreateView the text view is null, so a category set earlier is only kept and is
        // shown once the view is made.
        if (text != null) {
            // e.g. the category {"A", "B"} appends " [A, B]" to the tab title.
            text.setText(getString(R.string.m_home_tab_goods) + (category == null ? "" : " " + Arrays.toString(category)));
        }
    }

    public void filterByCategory(String[] category) {
        this.category = category;
        refresh();
    }
}
