/*
 * Shows each school from the Education object's own list as a two-line text row.
 */
package com.zennoza.resumebuilderpro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennoza.rbp.data.Education;
import com.zennoza.rbp.data.SchoolHistory;
import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.util.StableArrayAdapter;

/**
 * Rows of school history: school, then degree and dates.
 */
public class EducationAdapter extends StableArrayAdapter<SchoolHistory> {

    public EducationAdapter(Context pContext, Education pEducation) {
        super(pContext, R.layout.simple_list_item_1_custom, pEducation.getSchoolsAttended());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes that the row the parent adapter builds from the custom one-line layout
        // is a TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        SchoolHistory school = getItem(position);
        // Joins the fields as they are, so blank ones stay in: degree "Maths", start "" and end
        // "Present" give "Maths,  - Present" under the school name.
        row.setText(school.getSchoolName() + "\n" + school.getDegreeOfStudy() + ", " + school.getStartDate() + " - " + school.getEndDate());
        return row;
    }
}
