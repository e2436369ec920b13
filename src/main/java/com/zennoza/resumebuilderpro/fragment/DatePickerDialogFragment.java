/*
 * Dialog that shows a date picker opened at a given calendar date and passes the picked date back
 * to the fragment that requested it. instantiate stores the callback type and calendar in the
 * arguments and sets the requester as target fragment. onDateSet casts that target to
 * DateSelectedListener and hands over year, month, day and the stored type, so the target must
 * implement that interface.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;

import com.zennoza.resumebuilderpro.iface.DateSelectedListener;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final String CALENDAR_KEY = "calendar";
    public static final String DATE_TYPE_KEY = "date_type";

    public enum DateCallbackType {
        START_DATE, END_DATE
    }

    public static DatePickerDialogFragment instantiate (DateCallbackType dateCallbackType, Calendar calendar, Fragment targetFragment) {
        DatePickerDialogFragment dialogFragment = new DatePickerDialogFragment();
        dialogFragment.setTargetFragment(targetFragment, 0);

        Bundle args = new Bundle();
        args.putSerializable(DATE_TYPE_KEY, dateCallbackType);
        args.putSerializable(CALENDAR_KEY, calendar);

        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar cal = (Calendar) getArguments().getSerializable(CALENDAR_KEY);
        int year = cal.get(Calendar.YEAR);
        // Month is zero-based, as in Calendar, and DatePickerDialog takes it the same way, so no
        // adjustment is needed.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    public void onDateSet(DatePicker view, int year, int month, int day) {
        DateSelectedListener listener = (DateSelectedListener) getTargetFragment();
        listener.onDateSelected(year, month, day, (DateCallbackType) getArguments().getSerializable(DATE_TYPE_KEY));
    }

}
