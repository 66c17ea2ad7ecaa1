/*
 * Builds the app's dialog in code. The constructor lays out a padded card with an optional title,
 * message and custom view, then a button row. The row holds cancel (unless the type is 101) and
 * confirm, each of equal width. Confirm dials the telephone number when one is set, then passes
 * that number, or else the confirm text, to both listeners before dismissing. The dialog keeps its
 * Builder, and click handlers read it at click time. Builder setters called after create therefore
 * change the telephone, listener and content but not the views already laid out.
 */
package rs.dhb.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;

/**
 * The manager side's dialog: title, message or a view, and a confirm and a cancel button (type
 * 101: the confirm button only). With a telephone number the confirm button dials it. Built with
 * {@link Builder}.
 */
public class DHBDialog extends Dialog {

    /** Buttons of a dialog built by the factory. */
    public interface DialogListener {
        /**
         * content is the telephone number when one was set, otherwise the confirm text, which may
         * be null.
         */
        void onConfirm(DHBDialog dialog, View v, Object content);

        /**
         * content is always null for cancel.
         */
        void onCancel(DHBDialog dialog, View v, Object content);
    }

    /** The same buttons under the name some screens use. */
    public interface OnDialogButtonListener extends DialogListener {
    }

    /** Buttons, as the home screen listens to them. */
    public interface OnButtonClickListener {
        void onPositiveClick(DHBDialog dialog, View view, Object obj);

        void onNegativeClick(DHBDialog dialog, View view, Object obj);
    }

    private final Builder builder;
    /**
     * Set after creation; when both listeners exist, this one is called first, then the builder's
     * DialogListener.
     */
    private OnButtonClickListener buttonClickListener;

    private DHBDialog(Context context, Builder builder) {
        super(context, R.style.Translucent_NoTitle);
        this.builder = builder;
        // Sixteen density-independent pixels in device pixels, truncated by the cast: density 1.5
        // gives 24, density 2.0 gives 32.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = card(context);
        if (builder.title != null) {
            body.addView(titleView(context, builder.title));
        }
        if (builder.message != null) {
            TextView message = new TextView(context);
            message.setText(builder.message);
            message.setTextColor(Color.parseColor("#666666"));
            message.setPadding(0, pad, 0, 0);
            body.addView(message);
        }
        if (builder.contentView != null) {
            body.addView(builder.contentView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, 0);
        // Any type other than 101 gets a cancel button, including 0 when setDialogType is never
        // called.
        if (builder.dialogType != 101) {
            buttons.addView(button(context, builder.cancelText, R.string.m_dialog_cancel, Color.parseColor("#999999"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (buttonClickListener != null) {
                                buttonClickListener.onNegativeClick(DHBDialog.this, v, null);
                            }
                            if (DHBDialog.this.builder.listener != null) {
                                DHBDialog.this.builder.listener.onCancel(DHBDialog.this, v, null);
                            }
                            // Both listeners run before dismiss, so they see the dialog still
                            // showing.
                            dismiss();
                        }
                    }));
        }
        buttons.addView(button(context, builder.confirmText, R.string.m_dialog_ok,
                context.getResources().getColor(R.color.m_home_blue), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String telephone = DHBDialog.this.builder.telephone;
                        // A null or empty number skips dialling.
                        if (telephone != null && !telephone.isEmpty()) {
                            Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
                            // The flag lets startActivity work when the dialog's context is not an
                            // activity.
                            dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(dial);
                        }
                        // Tested against null only: a number "" dials nothing yet is still passed
                        // as content instead of the confirm text.
                        Object content = telephone != null ? telephone : DHBDialog.this.builder.confirmText;
                        if (buttonClickListener != null) {
                            buttonClickListener.onPositiveClick(DHBDialog.this, v, content);
                        }
                        if (DHBDialog.this.builder.listener != null) {
                            DHBDialog.this.builder.listener.onConfirm(DHBDialog.this, v, content);
                        }
                        dismiss();
                    }
                }));
        body.addView(buttons);
        setContentView(body);
        // Zero keeps the window's default animations.
        if (builder.animStyle != 0) {
            getWindow().setWindowAnimations(builder.animStyle);
        }
    }

    private static TextView button(Context context, String text, int defaultText, int color,
                                   View.OnClickListener listener) {
        TextView button = new TextView(context);
        // A null text falls back to the given string resource.
        button.setText(text != null ? text : context.getString(defaultText));
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        // Zero width with weight 1 makes the buttons share the row equally.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setOnClickListener(listener);
        return button;
    }

    /** The panel the app's dialogs are built on: vertical, padded, on the dialog background. */
    public static LinearLayout card(Context context) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundResource(R.drawable.m_dialog_bg);
        body.setPadding(pad, pad, pad, pad);
        // Minimum width is sixteen paddings: 256 dp, e.g. 512 px at density 2.0.
        body.setMinimumWidth(pad * 16);
        return body;
    }

    /** A dialog's title line: bold, dark and centred. */
    public static TextView titleView(Context context, CharSequence text) {
        TextView title = new TextView(context);
        title.setText(text);
        title.setTextSize(17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        return title;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public static class Builder {
        private CharSequence title;
        private CharSequence message;
        private String cancelText;
        private String confirmText;
        private String telephone;
        private int dialogType;
        private int animStyle;
        private DialogListener listener;
        private ViewGroup contentView;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setTelephone(String telephone) {
            this.telephone = telephone;
            return this;
        }

        /** 100: confirm and cancel; 101: confirm only. */
        public Builder setDialogType(int dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setContentView(ViewGroup contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Each call builds a new dialog on this same builder, so dialogs created from one builder
         * share its later changes.
         */
        public DHBDialog create(Context context) {
            return new DHBDialog(context, this);
        }
    }
}
