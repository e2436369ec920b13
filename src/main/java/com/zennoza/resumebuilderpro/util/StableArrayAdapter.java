/*
 * ArrayAdapter whose item ids are each item's index in the list passed to the constructor, so an
 * item keeps its id after the list is reordered, which is why hasStableIds returns true.
 */
package com.zennoza.resumebuilderpro.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StableArrayAdapter<T> extends ArrayAdapter<T> {

    final int INVALID_ID = -1;

    /**
     * Keyed by equals and hashCode; equal items share the id of the last index holding them.
     */
    HashMap<T, Integer> mIdMap = new HashMap<T, Integer>();

    ArrayList<T> mList;

    public StableArrayAdapter(Context context, int textViewResourceId, ArrayList<T> objects) {
        super(context, textViewResourceId, objects);
        mList = objects;
        for (int i = 0; i < objects.size(); ++i) {
            mIdMap.put(objects.get(i), i);
        }
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= getCount()) {
            return INVALID_ID;
        }
        T item = getItem(position);
        // Every item must have been in the list at construction, since a missing map entry cannot
        // unbox to a long.
        return mIdMap.get(item);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Returns the list passed in, not a copy, so edits through it change what the adapter shows.
     */
    public List<T> getList() {
        return mList;
    }
}
