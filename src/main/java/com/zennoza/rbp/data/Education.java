/*
 * Wraps the school list by reference; the getter returns that same list, which EducationAdapter
 * shows and callers edit in place.
 */
package com.zennoza.rbp.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Education implements Serializable {

    private final ArrayList<SchoolHistory> schoolsAttended;

    public Education(ArrayList<SchoolHistory> pSchoolsAttended) {
        schoolsAttended = pSchoolsAttended;
    }

    public ArrayList<SchoolHistory> getSchoolsAttended() {
        return schoolsAttended;
    }
}
