/*
 * Holds one school's degree, name and two dates, set once in the constructor with no setters, so
 * an edit builds a new entry.
 */
package com.zennoza.rbp.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One school. The constructor takes the degree before the school name. Entries compare by value.
 */
public class SchoolHistory implements Serializable {

    private final String degreeOfStudy;
    private final String schoolName;
    private final String startDate;
    private final String endDate;

    /**
     * Dates are free text and an empty start date is accepted; the resume text then prints only
     * the end date.
     */
    public SchoolHistory(String pDegreeOfStudy, String pSchoolName, String pStartDate, String pEndDate) {
        degreeOfStudy = pDegreeOfStudy;
        schoolName = pSchoolName;
        startDate = pStartDate;
        endDate = pEndDate;
    }

    public String getDegreeOfStudy() {
        return degreeOfStudy;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * One array in a fixed order backs both equals and hashCode, so they agree.
     */
    private String[] values() {
        return new String[]{degreeOfStudy, schoolName, startDate, endDate};
    }

    @Override
    public boolean equals(Object pOther) {
        return pOther instanceof SchoolHistory && Arrays.equals(values(), ((SchoolHistory) pOther).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }
}
