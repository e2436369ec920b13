/*
 * Base for screens that edit one resume section, with Save and an optional Delete action in the
 * action bar. The view is inflated from getLayoutId, then onViewCreated calls bindLayout and
 * onActivitySetup in that order, so subclasses look up their fields before filling them.
 * stateManager is created in onCreateView, before both hooks run. Picking Save or Delete runs the
 * subclass hook, shows its toast, pops the back stack and hides the keyboard.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.singleton.BasedroidStateManager;
import com.zennoza.resumebuilderpro.util.KeyboardUtil;

public abstract class ResumeComponentFragment extends Fragment implements MenuItem.OnMenuItemClickListener {

    /**
     * Argument key: when it is true in the arguments bundle, the Delete action is added to the
     * menu.
     */
    protected static final String SHOW_DELETE_BUTTON = "show_delete_button";
    protected BasedroidStateManager stateManager;
    private InputMethodManager inputMethodManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        stateManager = new BasedroidStateManager(getActivity());
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        ActionBar actionBar = getActivity().getActionBar();
        actionBar.setTitle(getActivityTitle());
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindLayout(view);
        onActivitySetup();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops items already in the menu before adding this screen's own Save, and Delete when
        // enabled.
        menu.clear();
        Bundle arguments = getArguments();
        if (arguments != null && arguments.getBoolean(SHOW_DELETE_BUTTON)) {
            menu.add(R.string.delete_button_text).setIcon(R.drawable.ic_action_trash)
                    .setOnMenuItemClickListener(this)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        menu.add(R.string.save_button_text).setIcon(R.drawable.ic_menu_save)
                .setOnMenuItemClickListener(this)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    }

    /**
     * Only the Up arrow is acted on here, hiding the keyboard before going back; every item is
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                KeyboardUtil.hideKeyboard(getActivity().getCurrentFocus(), inputMethodManager);
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Tells Save from Delete by comparing the item title with the save text, so any other item
        // takes the delete path. For Save the toast id is read after saving; for Delete it is read
        // before deleting.
        int toastId;
        if (menuItem.getTitle().toString().equals(getString(R.string.save_button_text))) {
            onSaveRequested();
            toastId = getSaveToastId();
        } else {
            toastId = getDeleteToastId();
            onDeleteRequested();
        }
        Toast.makeText(getActivity(), toastId, Toast.LENGTH_LONG).show();
        getFragmentManager().popBackStack();
        KeyboardUtil.hideKeyboard(getActivity().getCurrentFocus(), inputMethodManager);
        return true;
    }

    /**
     * Default toast id of zero; subclasses that show Delete return their own message.
     */
    public int getDeleteToastId() {
        return 0;
    }

    public abstract void bindLayout(View layout);

    public abstract int getActivityTitle();

    public abstract int getLayoutId();

    public abstract int getSaveToastId();

    public abstract void onActivitySetup();

    public abstract void onDeleteRequested();

    public abstract void onSaveRequested();

}
