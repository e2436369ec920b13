/*
 * Receives a fragment to display and whether it should join the back stack.
 */
package com.zennoza.resumebuilderpro.iface;

import android.support.v4.app.Fragment;

public interface ViewFragmentRequestListener {
    public void onFragmentRequested(Fragment pFragmentRequested, boolean shouldAddToBackStack);
}
