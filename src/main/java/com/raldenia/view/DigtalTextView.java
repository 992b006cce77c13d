/*
 * A TextView that sets a typeface loaded from the app's assets at construction; only the
 * XML-inflation constructor exists, so it can be created from layouts but not from a Context
 * alone.
 */
package com.raldenia.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.File;

/**
 * 1.此类用于承载数字7的字体,使用时,在XML文件(或者Java代码里)中直接使用即可.
 */
public class DigtalTextView extends AppCompatTextView {

    public DigtalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyDigitalFont(context);
    }

    private void applyDigitalFont(Context context) {
        // The path is relative to the assets folder.
        String fontPath = "fonts" + File.separator + "digital-7.ttf";
        setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
    }

}
