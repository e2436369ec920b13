/*
 * Holds one reference's five text fields, set once in the constructor, so an edit means a new
 * entry put in place of the old one in the References list. ReferencesAdapter shows the name,
 * title and company, and the resume text also prints the phone and the description.
 */
package com.zennoza.rbp.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One reference. The constructor takes name, phone, company, title, then description. Entries
 * compare by value.
 */
public class PreviousCoworkerInformation implements Serializable {

    private final String name;
    private final String phoneNumber;
    private final String company;
    private final String title;
    private final String whatIDidWithThem;

    public PreviousCoworkerInformation(String pName, String pPhoneNumber, String pCompany, String pTitle,
                                       String pWhatIDidWithThem) {
        name = pName;
        phoneNumber = pPhoneNumber;
        company = pCompany;
        title = pTitle;
        whatIDidWithThem = pWhatIDidWithThem;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }

    public String getWhatIDidWithThem() {
        return whatIDidWithThem;
    }

    /**
     * Gives one field order for both equals and hashCode, so equal entries hash alike. Two
     * references that differ only in phone, "556" against "557", are unequal, while two null
     * phones match.
     */
    private String[] values() {
        return new String[]{name, phoneNumber, company, title, whatIDidWithThem};
    }

    @Override
    public boolean equals(Object pOther) {
        return pOther instanceof PreviousCoworkerInformation
                && Arrays.equals(values(), ((PreviousCoworkerInformation) pOther).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }
}
