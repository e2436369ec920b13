/*
 * Single-field screen for the resume's objective. onActivitySetup shows the saved objective.
 * onSaveRequested wraps the field text in a new Objective on a freshly loaded resume and saves
 * that resume. onDeleteRequested does nothing.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.view.View;
import android.widget.EditText;

import com.zennoza.rbp.data.Objective;
import com.zennoza.rbp.data.Resume;
import com.zennoza.resumebuilderpro.R;

public class ObjectiveFragment extends ResumeComponentFragment {

    private EditText objectiveEditText;

    public static ObjectiveFragment instantiate() {
        return new ObjectiveFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.objective;
    }

    @Override
    public void bindLayout(View view) {
        objectiveEditText = (EditText) view.findViewById(R.id.objective_edit_text);
    }

    @Override
    public void onSaveRequested() {
        Resume savedResume = stateManager.getSavedResume();
        // The text is stored exactly as typed, without trimming.
        savedResume.setObjective(new Objective(objectiveEditText.getText().toString()));
        stateManager.saveResume(savedResume);
    }

    @Override
    public void onDeleteRequested() { }

    @Override
    public int getSaveToastId() {
        return R.string.objective_saved_toast;
    }

    @Override
    public int getActivityTitle() {
        return R.string.objective_activity_title;
    }

    @Override
    public void onActivitySetup() {
        Resume savedResume = stateManager.getSavedResume();
        // getObjective is dereferenced directly, so the saved resume must always hold an
        // Objective.
        objectiveEditText.setText(savedResume.getObjective().get());
    }

}
