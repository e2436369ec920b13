package com.zennoza.resumebuilderpro.iface;

import com.zennoza.resumebuilderpro.fragment.DatePickerDialogFragment;

/**
 * Callback that is fired when a date is selected.
 */
public interface DateSelectedListener {
    /**
     * Gets the picked date and which field it belongs to.
     */
    public void onDateSelected(int pYear, int pMonth, int day, DatePickerDialogFragment.DateCallbackType pDateCallbackType);
}
