/*
 * Holds one order list in a frame created in code, starting with the returns list when type is
 * "return_order". refresh reapplies the showing list's own conditions. switchToReturnOrder swaps
 * the frame's content to the returns list.
 */
package rs.dhb.manager.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rs.dhb.base.activity.DHBFragment;

/**
 * The order tab of the manager's home screen: the order list, or the return order list.
 */
public class MOrderContainerFragment extends DHBFragment {

    /**
     * A fixed id for the code-built frame, so the child fragment manager can add to it and replace
     * in it.
     */
    private static final int CONTAINER_ID = 0x0d0e0001;

    private MOrderListFragment orders;
    private MOrderListFragment returns;
    private MOrderListFragment current;
    /** The list to open first ("return_order" for returns). */
    String type;

    public static MOrderContainerFragment newInstance(String type) {
        MOrderContainerFragment fragment = new MOrderContainerFragment();
        fragment.type = type;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setId(CONTAINER_ID);
        // Both lists are created again each time the view is created; only the one chosen by type
        // is added now.
        orders = MOrderListFragment.newInstance("订单");
        returns = MOrderListFragment.newInstance("退货单");
        current = "return_order".equals(type) ? returns : orders;
        getChildFragmentManager().beginTransaction().add(CONTAINER_ID, current).commit();
        return frame;
    }

    /** The list showing. */
    public MOrderListFragment getCurrentFragment() {
        return current;
    }

    /** Shows the list again. */
    public void refresh() {
        if (current != null) {
            // Passes the list its own current conditions, which redraws it without changing them.
            current.applyScreen(current.screenMap);
        }
    }

    public void switchToReturnOrder() {
        // Does nothing before the view exists, since current is null then, or when returns is
        // already showing.
        if (current != null && current != returns) {
            getChildFragmentManager().beginTransaction().replace(CONTAINER_ID, returns).commit();
            current = returns;
        }
    }
}
