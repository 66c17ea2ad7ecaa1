/*
 * Shows the shared plain page from DHBFragment for the password entry and takes no arguments.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rs.dhb.base.activity.DHBFragment;

/**
 * Change-password page (MMeActivity page 300): a plain page.
 */
public class MPassWordFragment extends DHBFragment {

    public static MPassWordFragment newInstance() {
        return new MPassWordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All of the content comes from DHBFragment.plainPage().
        return plainPage();
    }
}
