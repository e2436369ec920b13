/*
 * Shows each reference from the References object's own list as a two-line text row; the phone
 * number and the description are not shown.
 */
package com.zennoza.resumebuilderpro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennoza.rbp.data.PreviousCoworkerInformation;
import com.zennoza.rbp.data.References;
import com.zennoza.resumebuilderpro.R;
import com.zennoza.resumebuilderpro.util.StableArrayAdapter;

/**
 * Rows of references: name, then title and company.
 */
public class ReferencesAdapter extends StableArrayAdapter<PreviousCoworkerInformation> {

    public ReferencesAdapter(Context pContext, References pReferences) {
        super(pContext, R.layout.simple_list_item_1_custom, pReferences.getPreviousCoworkerInformations());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes that the row the parent adapter builds from the custom layout is a
        // TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        PreviousCoworkerInformation reference = getItem(position);
        // Gives, for example, "Sam" over "Inventor, North". A blank title still leaves ", " before
        // the company, because nothing here drops blank fields.
        row.setText(reference.getName() + "\n" + reference.getTitle() + ", " + reference.getCompany());
        return row;
    }
}
