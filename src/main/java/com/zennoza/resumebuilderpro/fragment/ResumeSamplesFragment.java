/*
 * Shows the sample resume images as swipeable pages, each one a zoomable image fragment. The
 * pager's FragmentPagerAdapter maps each of seven positions to a fixed drawable and passes that
 * drawable's id through the fragment arguments. onResume sets the samples title and enables the Up
 * arrow.
 */
package com.zennoza.resumebuilderpro.fragment;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zennoza.resumebuilderpro.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ResumeSamplesFragment extends Fragment {

    ViewPager mViewPager;

    public static ResumeSamplesFragment instantiate() {
        return new ResumeSamplesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.resume_samples, container, false);
        mViewPager = (ViewPager) rootView.findViewById(R.id.resume_samples_pager);
        // The pages are nested fragments, so the adapter uses this fragment's child fragment
        // manager.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 shows sample_9 and position 6 shows sample_1, while positions 1 to 5
                // show sample_2 to sample_6. Only positions 0 to 6 set a fragment, which matches
                // getCount.
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = SampleImageFragment.instantiate(R.drawable.sample_9);
                        break;
                    case 1:
                        fragment = SampleImageFragment.instantiate(R.drawable.sample_2);
                        break;
                    case 2:
                        fragment = SampleImageFragment.instantiate(R.drawable.sample_3);
                        break;
                    case 3:
                        fragment = SampleImageFragment.instantiate(R.drawable.sample_4);
                        break;
                    case 4:
                        fragment = SampleImageFragment.instantiate(R.drawable.sample_5);
                        break;
                    case 5:
                        fragment = SampleImageFragment.instantiate(R.drawable.sample_6);
                        break;
                    case 6:
                        fragment = SampleImageFragment.instantiate(R.drawable.sample_1);
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Must equal the number of cases in getItem so that every page gets a fragment.
                return 7;
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        ActionBar actionBar = getActivity().getActionBar();
        actionBar.setTitle(R.string.samples);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is acted on, going back as the back key does; every item is reported
        // as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Page fragment that shows one drawable in an ImageViewTouch. instantiate stores the drawable
     * id under drawable_id and onCreateView reads it back, so this fragment needs arguments
     * created by instantiate.
     */
    public static class SampleImageFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The image view is the whole fragment view, created in code rather than inflated from
            // a layout.
            ImageViewTouch imgDisplay = new ImageViewTouch(getActivity());
            imgDisplay.setImageDrawable(getActivity().getResources().getDrawable(getArguments().getInt("drawable_id")));
            return imgDisplay;
        }

        public static SampleImageFragment instantiate(int drawableId) {
            SampleImageFragment imageFragment = new SampleImageFragment();
            Bundle args = new Bundle();
            args.putInt("drawable_id", drawableId);
            imageFragment.setArguments(args);
            return imageFragment;
        }
    }
}
