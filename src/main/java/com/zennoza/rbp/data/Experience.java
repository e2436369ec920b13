/*
 * Wraps the job list by reference; the getter returns that same list, so ExperienceAdapter and the
 * resume text see its edits.
 */
package com.zennoza.rbp.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Experience implements Serializable {

    private final ArrayList<CompanyWorkHistory> companiesWorkedFor;

    public Experience(ArrayList<CompanyWorkHistory> pCompaniesWorkedFor) {
        companiesWorkedFor = pCompaniesWorkedFor;
    }

    public ArrayList<CompanyWorkHistory> getCompaniesWorkedFor() {
        return companiesWorkedFor;
    }
}
