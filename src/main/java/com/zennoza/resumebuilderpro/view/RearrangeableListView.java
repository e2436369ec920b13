package com.zennoza.resumebuilderpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennoza.resumebuilderpro.iface.OnListViewRearrangedListener;
import com.zennoza.resumebuilderpro.util.StableArrayAdapter;

import java.util.Collections;

/**
 * A list whose rows a user can drag to another place. A long press picks a row up; while the
 * finger moves, the picked item swaps places with the row under the finger; when the finger lifts
 * after a move, the OnListViewRearrangedListener is told. The adapter must be a StableArrayAdapter.
 */
public class RearrangeableListView extends ListView implements AdapterView.OnItemLongClickListener {

    private OnListViewRearrangedListener onListViewRearrangedListener;
    private int draggedPosition = INVALID_POSITION;
    private boolean rearranged;

    public RearrangeableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(this);
    }

    public void setOnListViewRearrangedListener(OnListViewRearrangedListener pListener) {
        onListViewRearrangedListener = pListener;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        draggedPosition = position;
        rearranged = false;
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (draggedPosition == INVALID_POSITION) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                if (position != INVALID_POSITION && position != draggedPosition) {
                    StableArrayAdapter<?> adapter = (StableArrayAdapter<?>) getAdapter();
                    Collections.swap(adapter.getList(), draggedPosition, position);
                    adapter.notifyDataSetChanged();
                    draggedPosition = position;
                    rearranged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedPosition = INVALID_POSITION;
                if (rearranged && onListViewRearrangedListener != null) {
                    onListViewRearrangedListener.onListViewRearranged();
                }
                break;
        }
        return true;
    }
}
