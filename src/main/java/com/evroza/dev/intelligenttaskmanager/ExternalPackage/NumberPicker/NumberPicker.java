/*
 * Wraps a framework NumberPicker in a vertical LinearLayout with a small label above it. Callers
 * set the range, label and value through this class, and getCurrent reads the inner picker's value
 * back.
 */
package com.evroza.dev.intelligenttaskmanager.ExternalPackage.NumberPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A labelled number picker for layouts: the label above a framework NumberPicker.
 */
public class NumberPicker extends LinearLayout {
    private final TextView label;
    private final android.widget.NumberPicker picker;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        label = new TextView(context);
        label.setTextSize(11);
        picker = new android.widget.NumberPicker(context);
        addView(label);
        addView(picker);
    }

    /**
     * Call this before setCurrent, because the framework picker clamps values to its min..max
     * range.
     */
    public void setRange(int min, int max) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
    }

    public void setNumberPickerLabel(String text) {
        label.setText(text);
    }

    public void setCurrent(int value) {
        picker.setValue(value);
    }

    public int getCurrent() {
        return picker.getValue();
    }
}
