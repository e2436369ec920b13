/*
 * Wraps the reference list by reference; the getter returns that same list, which
 * ReferencesAdapter displays and the resume text walks in order.
 */
package com.zennoza.rbp.data;

import java.io.Serializable;
import java.util.ArrayList;

public class References implements Serializable {

    private final ArrayList<PreviousCoworkerInformation> previousCoworkerInformations;

    public References(ArrayList<PreviousCoworkerInformation> pPreviousCoworkerInformations) {
        previousCoworkerInformations = pPreviousCoworkerInformations;
    }

    public ArrayList<PreviousCoworkerInformation> getPreviousCoworkerInformations() {
        return previousCoworkerInformations;
    }
}
