/*
 * Form screen for adding one company entry to the saved resume's experience list, or editing or
 * deleting one. instantiate stores the entry to edit, or null, in the arguments, and
 * onActivitySetup reads it back into companyWorkHistory, wires the date buttons and checkbox, and
 * fills the fields. onActivitySetup uses the views found in bindLayout, so bindLayout has to run
 * first. Picked dates come back through onDateSelected as button text. Save and delete load the
 * resume from stateManager, change the list at the position of companyWorkHistory, and save the
 * whole resume again.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.zennoza.rbp.data.CompanyWorkHistory;
import com.zennoza.rbp.data.Resume;
import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.iface.DateSelectedListener;
import com.zennoza.resumebuilderpro.util.DateUtil;

import java.util.ArrayList;

public class CompanyWorkHistoryFragment extends ResumeComponentFragment
        implements DateSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Argument key for the entry being edited; a null value means a new entry is being created.
     */
    private static final String WORK_HISTORY_KEY = "work_history";

    private EditText companyName;
    private EditText positionTitle;
    private EditText companyCityState;
    private Button startDate;
    private Button endDate;
    private CheckBox stillWorkingThereCheckbox;
    private EditText whatIDidThere;

    /**
     * Kept as the same object that was passed in, so save and delete can locate it in the loaded
     * list with indexOf.
     */
    private CompanyWorkHistory companyWorkHistory;

    public static CompanyWorkHistoryFragment instantiate(CompanyWorkHistory companyWorkHistory) {
        CompanyWorkHistoryFragment result = new CompanyWorkHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable(WORK_HISTORY_KEY, companyWorkHistory);
        // True only when an existing entry is being edited, because a new entry has nothing to
        // delete.
        args.putSerializable(SHOW_DELETE_BUTTON, companyWorkHistory != null);
        result.setArguments(args);
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_experience;
    }

    @Override
    public void bindLayout(View view) {
        companyName = (EditText)view.findViewById(R.id.create_experience_company_name);
        companyCityState = (EditText)view.findViewById(R.id.create_experience_city_state);
        positionTitle = (EditText)view.findViewById(R.id.create_experience_title);
        startDate = (Button)view.findViewById(R.id.create_experience_start_date);
        endDate = (Button)view.findViewById(R.id.create_experience_end_date);
        stillWorkingThereCheckbox = (CheckBox)view.findViewById(R.id.create_experience_still_there);
        whatIDidThere = (EditText)view.findViewById(R.id.create_experience_what_i_did);
    }

    @Override
    public void onSaveRequested() {
        saveWorkHistory();
    }

    @Override
    public void onDeleteRequested() {
        deleteFromWorkHistory();
    }

    @Override
    public int getSaveToastId() {
        return R.string.work_history_saved_toast;
    }

    @Override
    public int getDeleteToastId() {
        return R.string.work_history_deleted_toast;
    }

    @Override
    public int getActivityTitle() {
        // A null entry in the arguments picks the create title; any entry picks the edit title.
        return getArguments().getSerializable(WORK_HISTORY_KEY) == null
                ? R.string.create_experience_activity_title
                : R.string.edit_experience_activity_title;
    }

    @Override
    public void onActivitySetup() {
        companyWorkHistory = (CompanyWorkHistory) getArguments().getSerializable(WORK_HISTORY_KEY);

        stillWorkingThereCheckbox.setOnCheckedChangeListener(this);

        // Each button gets its own callback type, which comes back in onDateSelected to choose
        // which button's text to set.
        startDate.setOnClickListener(new DateUtil.DateButtonClickListener(
                DatePickerDialogFragment.DateCallbackType.START_DATE,
                this,
                "start_cwh"
        ));
        endDate.setOnClickListener(new DateUtil.DateButtonClickListener(
                DatePickerDialogFragment.DateCallbackType.END_DATE,
                this,
                "end_cwh"
        ));

        if (companyWorkHistory != null) {
            companyName.setText(companyWorkHistory.getCompanyName());
            positionTitle.setText(companyWorkHistory.getPositionTitle());
            companyCityState.setText(companyWorkHistory.getCityState());
            startDate.setText(companyWorkHistory.getStartDate());
            whatIDidThere.setText(companyWorkHistory.getWhatIDidThere());
            String theEndDate = companyWorkHistory.getEndDate();
            // saveWorkHistory writes the literal "Present" for a checked box, so that value is
            // read back as checked. The listener was set above, so checking here also disables the
            // end date button. The button still shows the text "Present".
            boolean stillThere = "Present".equals(theEndDate);
            stillWorkingThereCheckbox.setChecked(stillThere);
            endDate.setText(theEndDate);
        }

    }

    private void saveWorkHistory() {

        Resume savedResume = stateManager.getSavedResume();
        ArrayList<CompanyWorkHistory> companiesWorkedFor = savedResume.getExperience().getCompaniesWorkedFor();

        // A checked box overrides whatever date the button shows and stores "Present" instead.
        String endDateFromEditText = endDate.getText().toString().trim();
        if (stillWorkingThereCheckbox.isChecked()) {
            endDateFromEditText = "Present";
        }

        CompanyWorkHistory newCompanyWorkHistory = new CompanyWorkHistory(
                companyName.getText().toString().trim(),
                positionTitle.getText().toString().trim(),
                companyCityState.getText().toString().trim(),
                startDate.getText().toString().trim(),
                endDateFromEditText,
                whatIDidThere.getText().toString().trim()
        );

        // If editing (i.e. original work history provided) replace existing values, else add new
        if (companyWorkHistory == null) {
            companiesWorkedFor.add(newCompanyWorkHistory);
        } else {
            // Replacing in place keeps the entry's position in the list. The freshly loaded list
            // must hold an entry equal to companyWorkHistory by its equals, since indexOf returns
            // -1 when none matches.
            companiesWorkedFor.set(companiesWorkedFor.indexOf(companyWorkHistory), newCompanyWorkHistory);
        }

        stateManager.saveResume(savedResume);
    }

    private void deleteFromWorkHistory() {
        Resume savedResume = stateManager.getSavedResume();
        ArrayList<CompanyWorkHistory> companyWorkHistories = savedResume.getExperience().getCompaniesWorkedFor();
        // Removes by index, which is found the same way as in saveWorkHistory, so an equal entry
        // must be present in the loaded list.
        companyWorkHistories.remove(companyWorkHistories.indexOf(companyWorkHistory));
        stateManager.saveResume(savedResume);
    }

    @Override
    public void onDateSelected(int year, int month, int day, DatePickerDialogFragment.DateCallbackType dateCallbackType) {
        if (dateCallbackType == DatePickerDialogFragment.DateCallbackType.START_DATE) {
            // Only year and month reach the text; the day from the picker is dropped.
            startDate.setText(DateUtil.makeYearMonthString(year, month));
        } else if (dateCallbackType == DatePickerDialogFragment.DateCallbackType.END_DATE) {
            endDate.setText(DateUtil.makeYearMonthString(year, month));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means the person still works there, so the end date button is disabled while the
        // box is checked and enabled again when it is cleared.
        endDate.setEnabled(!isChecked);
    }

}
