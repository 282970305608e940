/*
 * An AppCompatEditText with only the inflation constructor, so layouts can use it but code cannot
 * build it from a Context alone.
 */
package com.app.baseproduct.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search field.
 */
public class TextEditTextView extends AppCompatEditText {

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
