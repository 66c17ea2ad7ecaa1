/*
 * Shows a goods item's options as a bottom sheet whose list is filled by MNewAdd2SPCAdapter, with
 * this dialog passed in as its listener. Cancel only dismisses, while OK walks every option and
 * calls back only when none reports isNotOK. The constructor also resets the static skipMinOrder,
 * so any reader sees the value set by the most recently built dialog.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.callback.ActionCallback;
import com.rs.dhb.base.callback.ValueChangeListener;
import com.rs.dhb.goods.model.NOptionsResult;
import com.rsung.dhbplugin.toast.ToastUtils;

import rs.dhb.manager.order.activity.MOrderValetActivity;

/**
 * The options of one goods item, each with its quantity (MNewAdd2SPCAdapter); confirm hands the
 * options to the callback unless one breaks its minimum order or stock rule. A return skips the
 * minimum order.
 */
public class SingleOptionsDialog extends Dialog implements ValueChangeListener {

    /**
     * Static, so one value is shared by every dialog and by any code that reads it, and each
     * construction overwrites it.
     */
    public static boolean skipMinOrder;

    private final String goodsName;
    private final NOptionsResult options;
    private final ActionCallback callback;

    public SingleOptionsDialog(Context context, String goodsName, NOptionsResult options, ActionCallback callback) {
        super(context, R.style.MyDialog);
        this.goodsName = goodsName;
        this.options = options;
        this.callback = callback;
        // Taken from MOrderValetActivity.isOrderMode at construction time, so that flag must be
        // set before the dialog is built: order mode gives false, any other mode gives true.
        skipMinOrder = !MOrderValetActivity.isOrderMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_options);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Spans the full screen width at the bottom, with the height following the list's content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goodsName);
        ((ListView) findViewById(R.id.options_list)).setAdapter(
                new MNewAdd2SPCAdapter(options.getOptions(), options.getGoods_order(), this));
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (NOptionsResult.NOptions option : options.getOptions()) {
                    if (option.isNotOK()) {
                        ToastUtils.show(getContext(), getContext().getString(R.string.valet_options_not_ok));
                        // Returns before the callback and before dismiss, so the dialog stays open
                        // with the entered quantities for correction.
                        return;
                    }
                }
                // Passes code 0 with the options object the constructor received, whose entries
                // the loop above has just checked.
                callback.callBack(0, options);
                dismiss();
            }
        });
    }

    @Override
    public void valueChange(int code, Object value) {
    }

    @Override
    public void adapterViewClicked(int position, View view, Object args) {
    }
}
