/*
 * Lists the resume's coworker references and opens the reference editor to add or edit one. The
 * plus action opens PreviousCoworkerInformationFragment with null, which means create mode, while
 * tapping a row passes that row's entry for editing with delete enabled.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.support.v4.app.Fragment;
import android.widget.ListAdapter;

import com.zennoza.rbp.data.PreviousCoworkerInformation;
import com.zennoza.rbp.data.References;
import com.zennoza.rbp.data.Resume;
import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.adapter.ReferencesAdapter;
import com.zennoza.resumebuilderpro.util.StableArrayAdapter;

import java.util.ArrayList;

public class ReferencesListFragment extends ResumeComponentListFragment<PreviousCoworkerInformation> {

    public static ReferencesListFragment instantiate() {
        return new ReferencesListFragment();
    }

    @Override
    public Fragment getFragmentForPlusButton() {
        return PreviousCoworkerInformationFragment.instantiate(null);
    }

    @Override
    public Fragment getFragmentForListViewSelection(PreviousCoworkerInformation componentSelected, int position) {
        return PreviousCoworkerInformationFragment.instantiate(componentSelected);
    }

    @Override
    public int getActivityTitle() {
        return R.string.references_activity_title;
    }

    @Override
    public int getEmptyText() {
        return R.string.no_references_view;
    }

    @Override
    public void onListViewRearranged() {
        // Copies the adapter's list, in its dragged order, into a new References object and saves
        // the resume. The cast requires createAdapter to return a StableArrayAdapter.
        Resume savedResume = stateManager.getSavedResume();
        ArrayList<PreviousCoworkerInformation> list = (ArrayList<PreviousCoworkerInformation>) ((StableArrayAdapter) getListAdapter()).getList();
        savedResume.setReferences(new References(list));
        stateManager.saveResume(savedResume);
    }

    /**
     * Built from a fresh read of the saved resume, and called on every onResume, so edits saved in
     * the editor show when the list returns.
     */
    @Override
    public ListAdapter createAdapter() {
        return new ReferencesAdapter(getActivity(), stateManager.getSavedResume().getReferences());
    }

}
