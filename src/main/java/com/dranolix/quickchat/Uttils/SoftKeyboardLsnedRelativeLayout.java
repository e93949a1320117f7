package com.dranolix.quickchat.Uttils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * The root layout of the screens with a text form. When the window resizes for the soft keyboard,
 * the layout loses height: a loss of more than 100 dp tells the listeners that the keyboard is
 * shown, and getting that height back that it is hidden.
 */
public class SoftKeyboardLsnedRelativeLayout extends RelativeLayout {

    public interface SoftKeyboardLsner {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }

    private final ArrayList<SoftKeyboardLsner> lsners = new ArrayList<>();
    private int fullHeight;
    private boolean shown;

    public SoftKeyboardLsnedRelativeLayout(Context context) {
        super(context);
    }

    public SoftKeyboardLsnedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSoftKeyboardLsner(SoftKeyboardLsner lsner) {
        lsners.add(lsner);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fullHeight = Math.max(fullHeight, h);
        boolean keyboard = fullHeight - h > 100 * getResources().getDisplayMetrics().density;
        if (keyboard != shown) {
            shown = keyboard;
            for (SoftKeyboardLsner lsner : lsners) {
                if (keyboard) {
                    lsner.onSoftKeyboardShow();
                } else {
                    lsner.onSoftKeyboardHide();
                }
            }
        }
    }
}
