/*
 * Edits one coworker reference on the saved resume: it creates a new one, or replaces or deletes
 * an existing one. instantiate packs the existing entry, or null for a new one, into the
 * arguments, together with whether a delete action should show. onActivitySetup later reads the
 * entry back into a field and fills the five text fields from it. Save and delete both load the
 * resume from stateManager, change its references list and write the whole resume back, using the
 * entry passed in to find the slot to replace or remove.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zennoza.rbp.data.PreviousCoworkerInformation;
import com.zennoza.rbp.data.Resume;
import com.zennoza.resumebuilderpro.R;

import java.util.ArrayList;

public class PreviousCoworkerInformationFragment extends ResumeComponentFragment {

    private static final String COWORKER_HISTORY_KEY = "work_history";
    private PreviousCoworkerInformation previousCoworkerInformation;

    /**
     * Passing null opens an empty form in create mode with no delete action. Passing an entry
     * fills the form and enables delete, because SHOW_DELETE_BUTTON is true exactly when the entry
     * is non-null.
     */
    public static PreviousCoworkerInformationFragment instantiate(PreviousCoworkerInformation previousCoworkerInformation) {
        PreviousCoworkerInformationFragment fragment = new PreviousCoworkerInformationFragment();
        Bundle args = new Bundle();
        args.putSerializable(COWORKER_HISTORY_KEY, previousCoworkerInformation);
        args.putBoolean(SHOW_DELETE_BUTTON, previousCoworkerInformation != null);
        fragment.setArguments(args);
        return fragment;
    }

    private EditText coworkerName, coworkerTitle, coworkerPhoneNumber, companyName, whatIDidWithThem;

    @Override
    public int getLayoutId() {
        return R.layout.create_reference;
    }

    @Override
    public void bindLayout(View layout) {
        coworkerName = (EditText) layout.findViewById(R.id.create_reference_coworker_name);
        coworkerTitle = (EditText) layout.findViewById(R.id.create_reference_coworker_title);
        coworkerPhoneNumber = (EditText) layout.findViewById(R.id.create_reference_coworker_phone);
        companyName = (EditText) layout.findViewById(R.id.create_reference_company_name);
        whatIDidWithThem = (EditText) layout.findViewById(R.id.create_reference_what_i_did);
    }

    @Override
    public int getDeleteToastId() {
        return R.string.reference_deleted_toast;
    }

    @Override
    public void onSaveRequested() {
        saveHistory();
    }

    @Override
    public void onDeleteRequested() {
        deleteReference();
    }

    /**
     * Finds the edited entry with indexOf, which compares using equals, and removes it at that
     * index before saving the resume back.
     */
    private void deleteReference() {
        Resume resume = stateManager.getSavedResume();
        ArrayList<PreviousCoworkerInformation> previousCoworkerInformations = resume.getReferences().getPreviousCoworkerInformations();
        previousCoworkerInformations.remove(previousCoworkerInformations.indexOf(previousCoworkerInformation));
        stateManager.saveResume(resume);
    }

    @Override
    public int getSaveToastId() {
        return R.string.reference_saved_toast;
    }

    /**
     * Picks the create or edit title from whether an entry was passed in, reading the argument
     * directly rather than the field.
     */
    @Override
    public int getActivityTitle() {
        return getArguments().getSerializable(COWORKER_HISTORY_KEY) == null ? R.string.create_reference_activity_title : R.string.edit_reference_activity_title;
    }

    @Override
    public void onActivitySetup() {
        previousCoworkerInformation = (PreviousCoworkerInformation) getArguments().getSerializable(COWORKER_HISTORY_KEY);
        if (previousCoworkerInformation != null) {
            coworkerName.setText(previousCoworkerInformation.getName());
            coworkerTitle.setText(previousCoworkerInformation.getTitle());
            coworkerPhoneNumber.setText(previousCoworkerInformation.getPhoneNumber());
            companyName.setText(previousCoworkerInformation.getCompany());
            whatIDidWithThem.setText(previousCoworkerInformation.getWhatIDidWithThem());
        }
    }

    /**
     * Builds a new entry from the trimmed field text. The arguments go in the order name, phone,
     * company, title, what-I-did, which differs from the on-screen field order, so keep them
     * matched to the constructor if fields change. A new entry is appended at the end, while an
     * edited one replaces the original at its index so its place in the list is kept.
     */
    private void saveHistory() {
        Resume savedResume = stateManager.getSavedResume();
        ArrayList<PreviousCoworkerInformation> previousCoworkerInformations = savedResume.getReferences().getPreviousCoworkerInformations();
        PreviousCoworkerInformation newPreviousCoworkerInformation = new PreviousCoworkerInformation(
                coworkerName.getText().toString().trim(),
                coworkerPhoneNumber.getText().toString().trim(),
                companyName.getText().toString().trim(),
                coworkerTitle.getText().toString().trim(),
                whatIDidWithThem.getText().toString().trim()
        );
        if (previousCoworkerInformation == null) {
            previousCoworkerInformations.add(newPreviousCoworkerInformation);
        } else {
            previousCoworkerInformations.set(previousCoworkerInformations.indexOf(previousCoworkerInformation), newPreviousCoworkerInformation);
        }
        stateManager.saveResume(savedResume);
    }

}
