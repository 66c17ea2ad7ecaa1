package com.rs.dhb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.R;

/**
 * Invitation to the user questionnaire; a tap closes it.
 */
public class QuestionnaireDialog extends Dialog {

    public QuestionnaireDialog(Context context, int theme) {
        super(context, theme);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setText(R.string.m_questionnaire);
        text.setBackgroundResource(R.drawable.m_dialog_bg);
        text.setPadding(pad, pad, pad, pad);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(text);
    }

    /** Window animation of the dialog (an anim resource, played on showing). */
    public void setAnimation(int animRes) {
        getWindow().setWindowAnimations(0);
        getWindow().getDecorView().setAnimation(android.view.animation.AnimationUtils.loadAnimation(getContext(), animRes));
    }
}
