package rs.dhb.manager.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.rs.dhb.base.activity.DHBFragment;

/**
 * Edit page of one account field (MMeActivity page 700): the text it was given, with the field's
 * title as hint.
 */
public class MChangeInfoFragment extends DHBFragment {

    public static MChangeInfoFragment newInstance(String key, String title) {
        MChangeInfoFragment fragment = new MChangeInfoFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EditText view = new EditText(getContext());
        view.setBackgroundColor(Color.WHITE);
        view.setGravity(Gravity.TOP);
        view.setHint(getArguments().getString("title"));
        view.setText(getArguments().getString("key"));
        return view;
    }
}
