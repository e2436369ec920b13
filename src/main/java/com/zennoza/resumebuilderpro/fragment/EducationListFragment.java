/*
 * List screen for the resume's school entries. The plus button opens SchoolHistoryFragment with
 * null to create an entry, and a tapped row opens it with that entry to edit it. After a drag
 * rearranges rows, the adapter's list is wrapped in a new Education on a freshly loaded resume,
 * which is then saved.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.ListAdapter;

import com.zennoza.rbp.data.Education;
import com.zennoza.rbp.data.Resume;
import com.zennoza.rbp.data.SchoolHistory;
import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.adapter.EducationAdapter;
import com.zennoza.resumebuilderpro.util.StableArrayAdapter;

import java.util.ArrayList;

public class EducationListFragment extends ResumeComponentListFragment<SchoolHistory>
        implements MenuItem.OnMenuItemClickListener {

    public static EducationListFragment instantiate(){
        return new EducationListFragment();
    }

    @Override
    public Fragment getFragmentForPlusButton() {
        return SchoolHistoryFragment.instantiate(null);
    }

    @Override
    public Fragment getFragmentForListViewSelection(SchoolHistory componentSelected, int position) {
        return SchoolHistoryFragment.instantiate(componentSelected);
    }

    @Override
    public int getActivityTitle() {
        return R.string.education_activity_title;
    }

    @Override
    public int getEmptyText() {
        return R.string.no_education_view;
    }

    @Override
    public void onListViewRearranged() {
        Resume savedResume = stateManager.getSavedResume();
        // The adapter from getListAdapter must be a StableArrayAdapter whose list holds
        // SchoolHistory items, otherwise these casts fail at run time.
        @SuppressWarnings("unchecked") ArrayList<SchoolHistory> list = (ArrayList<SchoolHistory>)((StableArrayAdapter) getListAdapter()).getList();
        savedResume.setEducation(new Education(list));
        stateManager.saveResume(savedResume);
    }

    @Override
    public ListAdapter createAdapter() {
        return new EducationAdapter(getActivity(), stateManager.getSavedResume().getEducation());
    }

}
