package com.rs.dhb.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.rs.dhb.goods.model.MultiUnitsBean;

import java.util.List;

/**
 * Unit switch of a goods line: shows the chosen unit; when it has a background (several units
 * to choose from) a tap lists the units and reports the one picked by its type (base_units,
 * middle_units, container_units).
 */
public class MultiUnitButton extends TextView {

    public interface UnitSelectedListener {
        void onUnitSelected(MultiUnitButton button, String unitType);
    }

    private List<MultiUnitsBean> units;
    private String baseUnit;
    private int type;
    private UnitSelectedListener changeListener;

    public MultiUnitButton(Context context) {
        this(context, null);
    }

    public MultiUnitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseUnit();
            }
        });
    }

    public void setUnits(List<MultiUnitsBean> units, String baseUnit) {
        this.units = units;
        this.baseUnit = baseUnit;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The drawable behind the button, or null for a plain label that can't be switched. */
    public void setBackgroundProxy(Integer drawableRes) {
        if (drawableRes == null) {
            setBackground(null);
            setClickable(false);
        } else {
            setBackgroundResource(drawableRes);
            setClickable(true);
        }
    }

    public void setChangeListener(UnitSelectedListener changeListener) {
        this.changeListener = changeListener;
    }

    private void chooseUnit() {
        if (!isClickable() || units == null || units.size() < 2 || changeListener == null) {
            return;
        }
        String[] names = new String[units.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = units.get(i).getUnits_name();
        }
        new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                changeListener.onUnitSelected(MultiUnitButton.this, units.get(which).getUnits_type());
            }
        }).show();
    }
}
