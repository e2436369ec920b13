/*
 * Base for screens listing the entries of one resume section, with a plus action to add an entry,
 * row taps to edit one and drag rearranging. onResume sets the title and the empty text and
 * rebuilds the adapter through createAdapter each time the screen returns. When the
 * RearrangeableListView reports a finished drag, saveListRearrangement starts a
 * ListViewRearrangeAsyncTask whose call runs the subclass's onListViewRearranged to store the new
 * order. New-entry and edit screens are handed to the activity, which must implement
 * ViewFragmentRequestListener.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.iface.OnListViewRearrangedListener;
import com.zennoza.resumebuilderpro.iface.ViewFragmentRequestListener;
import com.zennoza.resumebuilderpro.singleton.BasedroidStateManager;
import com.zennoza.resumebuilderpro.util.SafeAsyncTask;
import com.zennoza.resumebuilderpro.view.RearrangeableListView;

import java.io.Serializable;

public abstract class ResumeComponentListFragment<T extends Serializable> extends ListFragment implements MenuItem.OnMenuItemClickListener {

    protected BasedroidStateManager stateManager;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops items already in the menu, so the plus action is the only one added here.
        menu.clear();
        menu.add(R.string.menu_new_text).setOnMenuItemClickListener(this).setIcon(R.drawable.ic_action_add)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    /**
     * The plus action is the only item given this listener, so any click opens the subclass's
     * new-entry screen.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ((ViewFragmentRequestListener) getActivity()).onFragmentRequested(getFragmentForPlusButton(), false);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        stateManager = new BasedroidStateManager(getActivity());
        View view = inflater.inflate(R.layout.list_content_custom, container, false);
        // A finished drag saves the list in its new order.
        ((RearrangeableListView) view.findViewById(android.R.id.list)).setOnListViewRearrangedListener(
                new OnListViewRearrangedListener() {
                    @Override
                    public void onListViewRearranged() {
                        saveListRearrangement();
                    }
                });
        return view;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The row's item is cast to T unchecked, so the adapter must hold items of the section's
        // type.
        T componentSelected = (T) l.getItemAtPosition(position);
        ((ViewFragmentRequestListener) getActivity()).onFragmentRequested(getFragmentForListViewSelection(componentSelected, position), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        ActionBar ab = getActivity().getActionBar();
        ab.setTitle(getActivityTitle());
        ab.setDisplayHomeAsUpEnabled(true);
        ((TextView) getListView().getEmptyView()).setText(getString(getEmptyText()));
        // Recreating the adapter on each resume reloads data saved by the editor screens.
        setListAdapter(createAdapter());
    }

    public void saveListRearrangement() {
        new ListViewRearrangeAsyncTask().execute();
    }

    public abstract Fragment getFragmentForPlusButton();

    public abstract Fragment getFragmentForListViewSelection(T componentSelected, int position);

    public abstract int getActivityTitle();

    public abstract int getEmptyText();

    public abstract void onListViewRearranged();

    public abstract ListAdapter createAdapter();

    /**
     * Runs the save through SafeAsyncTask. call returns true after onListViewRearranged finishes,
     * and any exception that hook throws passes out of call.
     */
    class ListViewRearrangeAsyncTask extends SafeAsyncTask<Boolean> {
        @Override
        public Boolean call() throws Exception {
            onListViewRearranged();
            return true;
        }
    }

}
