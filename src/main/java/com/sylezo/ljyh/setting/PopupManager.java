/*
 * Builds and shows PopupWindow instances through one lazily created shared manager. Each create
 * method builds a new window and sizes it, either from a numeric size code or from explicit
 * dimensions, then hands it to showPopup. showPopup sets focus and input behaviour and the
 * background, then shows the window, or dismisses it if it is already showing. The newest window
 * is held in a single field that showPopup works on, so each create call replaces the window held
 * before. The created window is returned so callers can later close it with dismissPopup.
 */
package com.sylezo.ljyh.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sylezo.ljyh.R;
import com.sylezo.ljyh.util.AppUtils;

public class PopupManager {

    public static float scale = 1;

    /**
     * The window built by the most recent create call; showPopup acts only on this one.
     */
    private PopupWindow popupWindow;

    public static PopupManager instance = null;

    /**
     * Builds the one shared manager on the first call; every later call returns that same object.
     */
    public static PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    private PopupManager() {

    }

    /**
     * A location of 0 drops the popup below v. Any other value is used as the gravity for
     * showAtLocation, with no offset. When showBackground is true, a null drawable falls back to
     * home_eggbg. When it is false, no background is set.
     */
    private void showPopup(Context context, View v, int location, Drawable drawable, boolean showBackground) {
        // Making the window focusable lets its views take key and text input, and
        // INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the soft keyboard show and resize the
        // content.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (showBackground) {
            if (drawable == null) {
                popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.home_eggbg));
            } else {
                popupWindow.setBackgroundDrawable(drawable);
            }
        }
        // A second call on a showing popup closes it
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            if (location == 0) {
                popupWindow.showAsDropDown(v);
            } else {
                popupWindow.showAtLocation(v, location, 0, 0);
            }
        }
        // Pushes the settings above to the window's current state; after the dismiss branch it has
        // no visible effect.
        popupWindow.update();
    }


    /**
     * Size code 1 fills both axes, 2 fills width and wraps height, 3 wraps width and fills height,
     * 4 wraps both, and 5 uses the screen width less 80 with wrapped height; any other code sets
     * no size. The window is then shown against show with the given gravity, where 0 means
     * drop-down, and the default background.
     */
    public PopupWindow createPopup(Context context, View view, View show,
                                   int gravity, int popwindowSize) {
        popupWindow = new PopupWindow(view);
        switch (popwindowSize) {
            case 1:
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            case 2:
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case 3:
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            case 4:
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case 5:
                // Example: a screen 1080 pixels wide gives a width of 1000, leaving 40 pixels on
                // each side when the popup is centred.
                popupWindow.setWidth(AppUtils.getScreenWidth(context) - 80);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }
        showPopup(context, show, gravity, null, true);
        return popupWindow;
    }

    /**
     * Width and height are used exactly as given, so they may be pixel sizes or LayoutParams
     * constants; the window is built from context and gets view as its content afterwards.
     */
    public PopupWindow createPopupWithContent(Context context, View view, View show, int width,
                                              int height, int gravity) {
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setContentView(view);
        showPopup(context, show, gravity, null, true);
        return popupWindow;
    }

    /**
     * Uses size codes 1 to 4 as in createPopup, without code 5. clickHide is passed as
     * showBackground, so when it is false no background drawable is set.
     */
    public PopupWindow createPopupWithBackground(Context context, View view, View show, int gravity,
                                                 int popwindowSize, boolean clickHide) {
        popupWindow = new PopupWindow(view);
        switch (popwindowSize) {
            case 1:
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            case 2:
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case 3:
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                break;
            case 4:
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
        }
        showPopup(context, show, gravity, null, clickHide);
        return popupWindow;
    }

    /**
     * Closes pop only while it is showing, so a second call does nothing; pop must not be null.
     */
    public void dismissPopup(PopupWindow pop) {
        if (pop.isShowing()) {
            pop.dismiss();
        }
    }

}
