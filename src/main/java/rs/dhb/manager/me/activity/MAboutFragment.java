/*
 * Shows the shared plain page from DHBFragment and takes no arguments.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rs.dhb.base.activity.DHBFragment;

/**
 * About page (MMeActivity page 400): a plain page.
 */
public class MAboutFragment extends DHBFragment {

    public static MAboutFragment newInstance() {
        return new MAboutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // plainPage() comes from DHBFragment; this fragment adds nothing to it.
        return plainPage();
    }
}
