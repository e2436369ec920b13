/*
 * Edits one school entry in the stored resume's education list. A null entry means a new one;
 * otherwise the form is prefilled and the entry is replaced where it sits. Views are bound first,
 * then onActivitySetup reads the argument and wires the two date buttons, whose picker results
 * come back through onDateSelected. Save and delete each load the resume from stateManager, change
 * its schools list and write the whole resume back.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zennoza.rbp.data.Resume;
import com.zennoza.rbp.data.SchoolHistory;
import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.iface.DateSelectedListener;
import com.zennoza.resumebuilderpro.util.DateUtil;

import java.util.ArrayList;

public class SchoolHistoryFragment extends
                                    ResumeComponentFragment
                                    implements
                                    DateSelectedListener {
    private static final String SCHOOL_HISTORY_KEY = "school_history";

    // Activity Layout Parts
    private EditText schoolName;
    private EditText degreeOfStudy;
    private Button startDateButton;
    private Button endDateButton;

    /**
     * Entry being edited, read from the arguments in onActivitySetup. It is null while creating,
     * and is later used to find the original in the stored list.
     */
    private SchoolHistory schoolHistory;

    public static SchoolHistoryFragment instantiate(final SchoolHistory pSchoolHistory) {
        SchoolHistoryFragment schoolHistoryFragment = new SchoolHistoryFragment();

        Bundle args = new Bundle();
        args.putSerializable(SCHOOL_HISTORY_KEY, pSchoolHistory);
        // The delete button is offered only when an existing entry is passed in, since a new entry
        // has nothing stored to remove.
        args.putBoolean(SHOW_DELETE_BUTTON, pSchoolHistory != null);

        schoolHistoryFragment.setArguments(args);

        return schoolHistoryFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_education;
    }

    @Override
    public void bindLayout(View pView) {
        schoolName = (EditText) pView.findViewById(R.id.create_education_school_name);
        degreeOfStudy = (EditText) pView.findViewById(R.id.create_education_degree_of_study);
        startDateButton = (Button) pView.findViewById(R.id.create_education_start_date);
        endDateButton = (Button) pView.findViewById(R.id.create_education_end_date);
    }

    // Callback actions
    @Override
    public void onSaveRequested() {
        saveSchoolHistory();
    }

    @Override
    public void onDeleteRequested() {
        deleteSchoolHistory();
    }

    private void deleteSchoolHistory() {
        // Remove School history object from Resume
        Resume savedResume = stateManager.getSavedResume();
        ArrayList<SchoolHistory> schoolsAttended = savedResume.getEducation().getSchoolsAttended();
        // indexOf compares with equals, so the stored entry is found by value rather than needing
        // to be the same object as this fragment's copy.
        int positionToRemove = schoolsAttended.indexOf(schoolHistory);
        schoolsAttended.remove(positionToRemove);

        stateManager.saveResume(savedResume);
    }

    private void saveSchoolHistory() {
        Resume savedResume = stateManager.getSavedResume();
        ArrayList<SchoolHistory> schoolsAttended = savedResume.getEducation().getSchoolsAttended();

        // Name and degree are trimmed. The dates are taken from the button labels as shown, which
        // onActivitySetup and onDateSelected set.
        SchoolHistory modifiedSchoolHistory = new SchoolHistory(degreeOfStudy.getText().toString().trim(),
                schoolName.getText().toString().trim(),
                startDateButton.getText().toString(),
                endDateButton.getText().toString());

        // A new entry is appended at the end. An edited one replaces the entry at its old index,
        // so its place in the list is kept.
        if (schoolHistory == null) {
            schoolsAttended.add(modifiedSchoolHistory);
        } else {
            int schoolHistoryIndex = schoolsAttended.indexOf(schoolHistory);
            schoolsAttended.set(schoolHistoryIndex, modifiedSchoolHistory);
        }
        stateManager.saveResume(savedResume);
    }

    @Override
    public int getSaveToastId() {
        return R.string.school_history_saved_toast;
    }

    @Override
    public int getDeleteToastId() {
        return R.string.school_history_deleted_toast;
    }

    @Override
    public int getActivityTitle() {
        // Reads the argument rather than the field, so the title is right even if asked for before
        // onActivitySetup runs.
        return getArguments().getSerializable(SCHOOL_HISTORY_KEY) == null ?
               R.string.create_education_activity_title :
               R.string.edit_education_activity_title;
    }

    @Override
    public void onActivitySetup() {
        // This fills views assigned in bindLayout, so bindLayout must already have run or the
        // setText calls below would dereference null fields.
        schoolHistory = (SchoolHistory) getArguments().getSerializable(SCHOOL_HISTORY_KEY);

        if (schoolHistory != null) {
            schoolName.setText(schoolHistory.getSchoolName());
            degreeOfStudy.setText(schoolHistory.getDegreeOfStudy());

            String startDate = schoolHistory.getStartDate();
            String endDate = schoolHistory.getEndDate();

            // A missing date leaves the button's layout label in place instead of setting null
            // text.
            if (startDate != null) {
                startDateButton.setText(startDate);
            }

            if (endDate != null) {
                endDateButton.setText(endDate);
            }
        }

        // Each button gets its own callback type and tag, so a picker result can be routed back to
        // the right button.
        startDateButton.setOnClickListener(new DateUtil.DateButtonClickListener(DatePickerDialogFragment.DateCallbackType.START_DATE, this, "start_shf"));
        endDateButton.setOnClickListener(new DateUtil.DateButtonClickListener(DatePickerDialogFragment.DateCallbackType.END_DATE, this, "end_shf"));
    }

    @Override
    public void onDateSelected(final int pYear, final int pMonth, final int pDay, final DatePickerDialogFragment.DateCallbackType pDateCallbackType) {
        // Only year and month are kept and the day argument is ignored, so a picked date becomes a
        // year-month label.
        if (pDateCallbackType == DatePickerDialogFragment.DateCallbackType.START_DATE) {
            startDateButton.setText(DateUtil.makeYearMonthString(pYear, pMonth));
        } else if (pDateCallbackType == DatePickerDialogFragment.DateCallbackType.END_DATE) {
            endDateButton.setText(DateUtil.makeYearMonthString(pYear, pMonth));
        }
    }
}
