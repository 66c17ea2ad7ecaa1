package com.rs.dhb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.goods.model.SimpleEditItem;

import rs.dhb.manager.view.MEditTextDialog;

/**
 * Quantity box of a goods line: shows the number; a tap asks the host to load the line
 * (LoadCallback), which opens the edit dialog with showEditDialog; what the dialog confirms is
 * shown and handed to the ValueChangedListener.
 */
public class InputView extends LinearLayout {

    public interface LoadCallback {
        void onLoad();
    }

    public interface ValueChangedListener {
        void onValueChanged(String num, String zsNum, String price);
    }

    private final TextView numView;
    private LoadCallback loadCallback;
    private ValueChangedListener valueChanged;
    /** 2: the manager's edit dialog. */
    private int flag;
    /**
     * Used only for an item whose maxStock is 0.
     */
    private double dialogStock = 99999999;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        numView = new TextView(context);
        numView.setGravity(Gravity.CENTER);
        numView.setMinWidth(getResources().getDimensionPixelSize(R.dimen.dimen_45_dip));
        numView.setBackgroundResource(R.drawable.input_box);
        addView(numView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The whole box reacts to taps. With no LoadCallback set, a tap does nothing; the dialog
        // opens only when the host calls showEditDialog.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadCallback != null) {
                    loadCallback.onLoad();
                }
            }
        });
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setEditBackground(int color) {
        numView.setBackgroundColor(color);
    }

    /** The stock the dialog checks against when the line's item gives none. */
    public void setDialogStock(double stock) {
        this.dialogStock = stock;
    }

    public void setNum(String num) {
        // null is shown as empty, so getNum then returns "".
        numView.setText(num == null ? "" : num);
    }

    public String getNum() {
        return numView.getText().toString();
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setValueChanged(ValueChangedListener valueChanged) {
        this.valueChanged = valueChanged;
    }

    /** Opens the edit dialog for the line; the tag keys name the tags that place this box in its list. */
    public void showEditDialog(SimpleEditItem item, int... tagKeys) {
        // A maxStock of 0 means the item gives no stock. The fallback is written into the item
        // itself, so the caller's object changes.
        if (item.maxStock == 0) {
            item.maxStock = dialogStock;
        }
        new MEditTextDialog(getContext(), R.style.MyDialog, item, new MEditTextDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String inputNumber, String zsNumber, String price) {
                // The confirmed number is shown even when no listener is set.
                setNum(inputNumber);
                if (valueChanged != null) {
                    valueChanged.onValueChanged(inputNumber, zsNumber, price);
                }
            }
        }).show();
    }
}
