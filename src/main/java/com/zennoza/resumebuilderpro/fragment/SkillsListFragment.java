/*
 * Shows the resume's skills as a reorderable list of strings and opens ManageSkillFragment to add
 * or edit one. The adapter is built from the stored resume. A rearrangement writes the adapter's
 * current order back as the new skills list.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.support.v4.app.Fragment;
import android.widget.ListAdapter;

import com.zennoza.rbp.data.Resume;
import com.zennoza.rbp.data.Skills;
import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.util.StableArrayAdapter;

import java.util.ArrayList;

public class SkillsListFragment extends ResumeComponentListFragment<String> {

    public static SkillsListFragment instantiate() {
        return new SkillsListFragment();
    }

    @Override
    public Fragment getFragmentForPlusButton() {
        // Passing null asks for a new skill rather than editing one.
        return ManageSkillFragment.instantiate(null, this);
    }

    @Override
    public Fragment getFragmentForListViewSelection(final String pComponentSelected, final int pPositionSelected) {
        // The position is ignored; the chosen skill is passed by its text.
        return ManageSkillFragment.instantiate(pComponentSelected, this);
    }

    @Override
    public int getActivityTitle() {
        return R.string.skills_activity_title;
    }

    @Override
    public int getEmptyText() {
        return R.string.no_skills_view;
    }

    @Override
    public void onListViewRearranged() {
        Resume savedResume = stateManager.getSavedResume();
        @SuppressWarnings("unchecked")
        ArrayList<String> skills = (ArrayList<String>) ((StableArrayAdapter<String>) getListAdapter()).getList();
        savedResume.setSkills(new Skills(skills));

        stateManager.saveResume(savedResume);
    }

    @Override
    public ListAdapter createAdapter() {
        return new StableArrayAdapter<>(getActivity(),
                R.layout.simple_list_item_1_custom,
                stateManager.getSavedResume().getSkills().getSkills());
    }

    /**
     * Rebuilds the adapter from storage so skills saved elsewhere show up.
     */
    public void refresh() {
        // Create a list adapter.
        setListAdapter(createAdapter());
    }
}
