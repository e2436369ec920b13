/*
 * Binds each ResumeComponent to a row holding an icon and two text views, and inflates a new row
 * only when the list has no row to recycle.
 */
package com.zennoza.resumebuilderpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.entity.ResumeComponent;

import java.util.List;

/**
 * Home screen rows: each section's icon, headline and description.
 */
public class ResumeComponentAdapter extends ArrayAdapter<ResumeComponent> {

    public ResumeComponentAdapter(List<ResumeComponent> pComponents, Context pContext) {
        super(pContext, R.layout.resume_component_row, pComponents);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the three views, so it is filled again. A new row is
        // inflated against the parent for its layout params but not attached, because the list
        // adds it itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.resume_component_row, parent, false);
        // Passes the headline and description to setText as they are; the home-screen test
        // compares headlines with string resource ids.
        ResumeComponent component = getItem(position);
        ((ImageView) row.findViewById(R.id.resume_component_icon)).setImageResource(component.getDrawableId());
        ((TextView) row.findViewById(R.id.resume_component_headline)).setText(component.getHeadline());
        ((TextView) row.findViewById(R.id.resume_component_description)).setText(component.getDescription());
        return row;
    }
}
