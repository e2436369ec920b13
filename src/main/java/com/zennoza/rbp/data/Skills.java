/*
 * Wraps the skill strings by reference; the resume text prints each non-blank one as its own
 * paragraph.
 */
package com.zennoza.rbp.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Skills implements Serializable {

    private final ArrayList<String> skills;

    public Skills(ArrayList<String> pSkills) {
        skills = pSkills;
    }

    public ArrayList<String> getSkills() {
        return skills;
    }
}
