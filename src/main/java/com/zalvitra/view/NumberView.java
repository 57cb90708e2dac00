/*
 * Compound view that inflates the cc_number layout into itself and shows a single digit and a
 * label. Both values come from the NumberView text1 and text2 XML attributes and are read once
 * during construction. Either text stays as the layout defines it when its attribute is missing.
 */
package com.zalvitra.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import resources.ColorCallLayoutIds;
import resources.ColorCallStyleable;
import resources.ColorCallViewIds;

public class NumberView extends LinearLayout {

    /**
     * Holds only the first character of text1, or null when the attribute is absent or empty.
     */
    Character numberDigit;
    String label;
    TextView labelView;
    TextView numberView;

    /** The constructor that LayoutInflater calls for the view in XML. */
    public NumberView(Context context, AttributeSet attributeSet) {
        // Passes 0 as defStyle, so no default style attribute is applied.
        this(context, attributeSet, 0);
    }

    public NumberView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray must be recycled after reading, which is why both values are copied
            // out before the recycle call.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, ColorCallStyleable.NumberView, 0, 0);
            // text1 may be absent; the digit then stays null like the label.
            String digit = typedArray.getString(ColorCallStyleable.NumberView_text1);
            // Example: text1 "12" gives '1', while "" or a missing attribute gives null.
            numberDigit = digit == null || digit.isEmpty() ? null : digit.charAt(0);
            label = typedArray.getString(ColorCallStyleable.NumberView_text2);
            typedArray.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views become children of this view and inflate
        // returns this view, so the lookups below search this view's children.
        View view = inflater.inflate(ColorCallLayoutIds.cc_number, this, true);

        labelView = view.findViewById(ColorCallViewIds.text);
        numberView = view.findViewById(ColorCallViewIds.number);

        // Runs only at construction. The fields have no setters here, so the shown text does not
        // change afterwards.
        applyText();
    }


    /**
     * A null label or digit leaves that TextView with whatever text the layout gave it.
     */
    private void applyText() {
        if (label != null)
            labelView.setText(label);
        if (numberDigit != null)
            numberView.setText(String.valueOf(numberDigit));
    }

}
