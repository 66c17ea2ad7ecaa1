package com.rs.dhb.base.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the app's fragments.
 */
public class DHBFragment extends Fragment {

    /** Content of a page this part of the app doesn't describe: blank, and it takes the taps. */
    protected View plainPage() {
        TextView view = new TextView(getContext());
        view.setBackgroundColor(Color.WHITE);
        // Clickable, so taps stop here and don't reach the views behind the white page.
        view.setClickable(true);
        return view;
    }
}
