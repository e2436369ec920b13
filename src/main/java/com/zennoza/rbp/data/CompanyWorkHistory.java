/*
 * Holds one job's six text fields, set once in the constructor with no setters, so changing a job
 * means building a new entry and putting it in place of the old one in its list. Equality and hash
 * both run over the same field array, so the two always agree for lookups by value.
 */
package com.zennoza.rbp.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One job. Entries compare by value, so an editor finds the entry it was handed in a freshly
 * loaded resume.
 */
public class CompanyWorkHistory implements Serializable {

    private final String companyName;
    private final String positionTitle;
    private final String cityState;
    private final String startDate;
    private final String endDate;
    private final String whatIDidThere;

    public CompanyWorkHistory(String pCompanyName, String pPositionTitle, String pCityState, String pStartDate,
                              String pEndDate, String pWhatIDidThere) {
        companyName = pCompanyName;
        positionTitle = pPositionTitle;
        cityState = pCityState;
        startDate = pStartDate;
        endDate = pEndDate;
        whatIDidThere = pWhatIDidThere;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPositionTitle() {
        return positionTitle;
    }

    public String getCityState() {
        return cityState;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getWhatIDidThere() {
        return whatIDidThere;
    }

    /**
     * Gives the field order that equals and hashCode share, as a new array on each call. Two jobs
     * that differ only in end date, such as "Present" against "Spring", compare unequal, while two
     * null end dates match.
     */
    private String[] values() {
        return new String[]{companyName, positionTitle, cityState, startDate, endDate, whatIDidThere};
    }

    @Override
    public boolean equals(Object pOther) {
        return pOther instanceof CompanyWorkHistory && Arrays.equals(values(), ((CompanyWorkHistory) pOther).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }
}
