/*
 * Shows an informational alert saying a resume is required, with a single button that dismisses
 * it.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zennoza.resumebuilderpro.R;

public class ResumeRequiredDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static ResumeRequiredDialogFragment instantiate() {
        return new ResumeRequiredDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from string and icon resources each time the dialog is created.
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.resume_required)
                .setIcon(R.drawable.ic_action_info)
                .setNegativeButton(R.string.got_it, this)
                .setMessage(R.string.couldnt_find_resume).create();
    }

    /**
     * The only button, labelled got it, just closes the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
