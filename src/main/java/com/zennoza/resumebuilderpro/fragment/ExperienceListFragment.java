/*
 * List screen for the resume's company entries. The plus button opens CompanyWorkHistoryFragment
 * with null for a new entry, and a tapped row opens it with that entry for editing. When rows are
 * rearranged, the adapter's list becomes a new Experience on a freshly loaded resume, which is
 * saved so the new order persists.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.ListAdapter;

import com.zennoza.rbp.data.CompanyWorkHistory;
import com.zennoza.rbp.data.Experience;
import com.zennoza.rbp.data.Resume;
import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.adapter.ExperienceAdapter;
import com.zennoza.resumebuilderpro.util.StableArrayAdapter;

import java.util.ArrayList;

public class ExperienceListFragment extends ResumeComponentListFragment<CompanyWorkHistory>
        implements MenuItem.OnMenuItemClickListener {

    public static ExperienceListFragment instantiate(){
        return new ExperienceListFragment();
    }

    @Override
    public Fragment getFragmentForPlusButton() {
        return CompanyWorkHistoryFragment.instantiate(null);
    }

    @Override
    public Fragment getFragmentForListViewSelection(CompanyWorkHistory componentSelected, int position) {
        // The position is unused; the editor finds the entry by equality instead.
        return CompanyWorkHistoryFragment.instantiate(componentSelected);
    }

    @Override
    public int getActivityTitle() {
        return R.string.experience_activity_title;
    }

    @Override
    public int getEmptyText() {
        return R.string.no_experience_view;
    }

    @Override
    public void onListViewRearranged() {
        Resume savedResume = stateManager.getSavedResume();
        // The adapter from getListAdapter must be a StableArrayAdapter holding CompanyWorkHistory
        // items, or these casts fail at run time.
        @SuppressWarnings("unchecked") ArrayList<CompanyWorkHistory> list = (ArrayList<CompanyWorkHistory>)((StableArrayAdapter)getListAdapter()).getList();
        savedResume.setExperience(new Experience(list));
        stateManager.saveResume(savedResume);
    }

    @Override
    public ListAdapter createAdapter() {
        return new ExperienceAdapter(getActivity(), stateManager.getSavedResume().getExperience());
    }

}
