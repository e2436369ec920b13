/*
 * Dialog for adding, editing or deleting one skill string in the saved resume. instantiate passes
 * the starting skill, null to add, in the arguments and sets the skills list fragment as target.
 * One click listener serves all buttons: it loads the resume, changes the skills list according to
 * the button, saves, and asks the target to refresh.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zennoza.rbp.data.Resume;
import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.singleton.BasedroidStateManager;

import java.util.ArrayList;

public class ManageSkillFragment extends DialogFragment {

    private static final String SKILL_KEY = "skill";

    /**
     * Null when adding a skill; otherwise the text being edited, which is used to find that skill
     * in the list.
     */
    private String startingSkill;

    public static ManageSkillFragment instantiate(String skill, SkillsListFragment skillsListFragment) {
        ManageSkillFragment manageSkillFragment = new ManageSkillFragment();

        Bundle args = new Bundle();
        args.putString(SKILL_KEY, skill);
        manageSkillFragment.setArguments(args);

        manageSkillFragment.setTargetFragment(skillsListFragment, 0);

        return manageSkillFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        startingSkill = getArguments().getString(SKILL_KEY);

        // Set up the skill edit text widget
        View skillEditView = LayoutInflater.from(getActivity()).inflate(R.layout.manage_skill_dialog, null, false);
        final EditText skillEditText = (EditText) skillEditView.findViewById(R.id.manage_skill_dialog_skill);
        if (startingSkill != null) {
            skillEditText.setText(startingSkill);
        }

        // Set up the listener to make saving changes happen
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int buttonClicked) {

                // The state manager is created from the activity at click time rather than kept as
                // a field of this fragment.
                BasedroidStateManager stateManager = new BasedroidStateManager(getActivity());

                dialogInterface.dismiss();
                Resume savedResume = stateManager.getSavedResume();
                String skill = skillEditText.getText().toString();
                // Blank text ends the click with nothing saved for any button, Delete included.
                if (!"".equals(skill.trim())) {
                    ArrayList<String> skills = savedResume.getSkills().getSkills();
                    // Cancel (BUTTON_NEGATIVE) matches neither button.
                    if (buttonClicked == DialogInterface.BUTTON_POSITIVE) { // "SAVE" button clicked
                        int toastId = R.string.skill_updated_toast;
                        if (startingSkill != null) {
                            // Replaces the first string equal to the starting skill, which keeps
                            // list order; that string must be present in the freshly loaded list,
                            // since indexOf returns -1 otherwise.
                            skills.set(skills.indexOf(startingSkill), skill.trim());
                        } else {
                            skills.add(skill.trim());
                            toastId = R.string.skill_created_toast;
                        }
                        Toast.makeText(getActivity(), toastId, Toast.LENGTH_SHORT).show();
                    } else if (buttonClicked == DialogInterface.BUTTON_NEUTRAL) { // "DELETE" button clicked
                        // Deletes the first string equal to the starting skill; the edited text
                        // plays no part in the removal.
                        skills.remove(startingSkill);
                    }
                    // Cancel with non-blank text also reaches here, so the resume is saved and the
                    // list refreshed even though no skill changed.
                    stateManager.saveResume(savedResume);
                    ((SkillsListFragment)getTargetFragment()).refresh();
                }
            }
        };

        // and finally put together our Dialog!
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(skillEditView)
                .setIcon(R.drawable.ic_action_add)
                .setPositiveButton(R.string.save_button_text, onClickListener)
                .setNegativeButton(R.string.cancel_button_text, onClickListener)
                .setTitle(startingSkill == null ? R.string.add_skill_title_text : R.string.edit_skill_title_text);
        // The Delete button appears only when editing an existing skill.
        if (startingSkill != null) {
            builder.setNeutralButton(R.string.delete_button_text, onClickListener);
        }

        return builder.create();
    }

}
