package com.zennoza.resumebuilderpro.iface;

/**
 * Notified when the items of a list have been rearranged.
 */
public interface OnListViewRearrangedListener {
    /**
     * Takes no arguments; the new order must be read from the list.
     */
    public void onListViewRearranged();
}
