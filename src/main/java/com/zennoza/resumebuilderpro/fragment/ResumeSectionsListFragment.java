/*
 * Main menu listing the six resume sections; tapping one asks the activity to show that section's
 * screen. The rows come from buildResumeComponents, and onListItemClick maps a row's headline
 * string id back to the fragment to open, so both must use the same ids. Two buttons sit beside
 * the list: a floating one that asks MainActivity for its create-resume dialog and is hidden in
 * two-pane layouts, and one that opens the sample resumes pager. The host activity must be a
 * MainActivity that also implements TwoPaneTellable and ViewFragmentRequestListener, since it is
 * cast to each without a check.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.adapter.ResumeComponentAdapter;
import com.zennoza.resumebuilderpro.entity.ResumeComponent;
import com.zennoza.resumebuilderpro.iface.TwoPaneTellable;
import com.zennoza.resumebuilderpro.iface.ViewFragmentRequestListener;
import com.zennoza.resumebuilderpro.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ResumeSectionsListFragment extends ListFragment {

    ImageButton mGenerateFloatingButton;
    Button mSampleResumesButton;

    public static ResumeSectionsListFragment instantiate() {
        return new ResumeSectionsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.resume_sections_list, container, false);
        mSampleResumesButton = (Button) rootView.findViewById(R.id.resume_sections_view_sample_resumes);
        mGenerateFloatingButton = (ImageButton) rootView.findViewById(R.id.resume_sections_list_generate_floater);
        mGenerateFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showCreateResumeDialog();
            }
        });
        // Requests the samples screen with the flag set to true, as the section screens below are
        // requested.
        mSampleResumesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment sampleResumes = ResumeSamplesFragment.instantiate();
                ((ViewFragmentRequestListener) getActivity()).onFragmentRequested(sampleResumes, true);
            }
        });
        // In two-pane layouts the floating button is made INVISIBLE, which keeps its layout space,
        // rather than GONE.
        if(((TwoPaneTellable) getActivity()).isTwoPanes()) {
            mGenerateFloatingButton.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    /**
     * Opens a store listing through an ACTION_VIEW intent on a market URI. The flags start it in a
     * new task without an animation. If no installed activity handles the URI, startActivity
     * throws ActivityNotFoundException, and a toast is shown instead.
     */
    private void sendToCoverLetterPlayStore() {
        try {
            Intent playStore = new Intent(Intent.ACTION_VIEW);
            playStore.setData(Uri.parse("market://details?id=com.zennoza.coverlettermaker"));
            playStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(playStore);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), R.string.play_store_not_found, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is set once the view exists, since the list view belongs to the inflated
        // layout.
        ResumeComponentAdapter adapter = new ResumeComponentAdapter(buildResumeComponents(), getActivity());
        setListAdapter(adapter);
    }

    private List<ResumeComponent> buildResumeComponents() {
        // Double-brace initialisation builds an anonymous ArrayList subclass. The add order is the
        // order the rows appear, and each row holds a title string, a description string and a
        // drawable.
        return new ArrayList<ResumeComponent>() {{
            add(new ResumeComponent(R.string.contact_info_activity_title, R.string.contact_info_description, R.drawable.ic_contact_info));
            add(new ResumeComponent(R.string.objective_activity_title, R.string.objective_description, R.drawable.ic_objective));
            add(new ResumeComponent(R.string.experience_activity_title, R.string.experience_description, R.drawable.ic_experience));
            add(new ResumeComponent(R.string.education_activity_title, R.string.education_description, R.drawable.ic_education));
            add(new ResumeComponent(R.string.skills_activity_title, R.string.skills_description, R.drawable.ic_skills));
            add(new ResumeComponent(R.string.references_activity_title, R.string.references_description, R.drawable.ic_references));
        }};
    }

    /**
     * As the top screen, it shows the app name and turns off the Up arrow that the section screens
     * turn on.
     */
    @Override
    public void onResume() {
        super.onResume();
        ActionBar ab = getActivity().getActionBar();
        ab.setTitle(R.string.app_name);
        ab.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // A headline id not matched by the switch leaves this null, and then nothing is opened.
        Fragment fragmentToDisplay = null;
        ResumeComponent selectedComponent = (ResumeComponent) l.getItemAtPosition(position);
        switch (selectedComponent.getHeadline()) {
            case R.string.contact_info_activity_title:
                fragmentToDisplay = ContactInformationFragment.instantiate();
                break;
            case R.string.education_activity_title:
                fragmentToDisplay = EducationListFragment.instantiate();
                break;
            case R.string.experience_activity_title:
                fragmentToDisplay = ExperienceListFragment.instantiate();
                break;
            case R.string.objective_activity_title:
                fragmentToDisplay = ObjectiveFragment.instantiate();
                break;
            case R.string.references_activity_title:
                fragmentToDisplay = ReferencesListFragment.instantiate();
                break;
            case R.string.skills_activity_title:
                fragmentToDisplay = SkillsListFragment.instantiate();
                break;
        }
        if (fragmentToDisplay != null) {
            ((ViewFragmentRequestListener) getActivity()).onFragmentRequested(fragmentToDisplay, true);
        }
    }

}
