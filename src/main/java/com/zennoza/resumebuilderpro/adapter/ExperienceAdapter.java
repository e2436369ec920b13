/*
 * Shows each job from the Experience object's own list as a two-line text row; the city and the
 * description are left out.
 */
package com.zennoza.resumebuilderpro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennoza.rbp.data.CompanyWorkHistory;
import com.zennoza.rbp.data.Experience;
import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.util.StableArrayAdapter;

/**
 * Rows of work history: company, then title and dates.
 */
public class ExperienceAdapter extends StableArrayAdapter<CompanyWorkHistory> {

    public ExperienceAdapter(Context pContext, Experience pExperience) {
        super(pContext, R.layout.simple_list_item_1_custom, pExperience.getCompaniesWorkedFor());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes that the row the parent adapter builds from the custom layout is a
        // TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        CompanyWorkHistory job = getItem(position);
        // Gives, for example, "North" over "Analyst, Spring - Present". Unlike the resume text,
        // this does not drop blank fields, so an empty title still leaves ", " before the dates.
        row.setText(job.getCompanyName() + "\n" + job.getPositionTitle() + ", " + job.getStartDate() + " - " + job.getEndDate());
        return row;
    }
}
