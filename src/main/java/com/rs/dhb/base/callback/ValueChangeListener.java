package com.rs.dhb.base.callback;

import android.view.View;

/**
 * Lets a list tell its host that a value changed or that one of its views was clicked.
 */
public interface ValueChangeListener {

    /**
     * code names the value; value's type depends on the code.
     */
    void valueChange(int code, Object value);

    /**
     * args carries whatever the list attaches to the click.
     */
    void adapterViewClicked(int position, View view, Object args);
}
