/*
 * Hides the soft keyboard through the focused view's window token, and does nothing when no view
 * has focus.
 */
package com.zennoza.resumebuilderpro.util;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    public static void hideKeyboard(final View currentFocus, final InputMethodManager imm) {
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}
