/*
 * Groups the six resume sections as fields that can change, and any section can be swapped through
 * its setter. MainActivity reads all six to build the text file. The constructor is private, so
 * code outside this class starts a resume through Builder.
 */
package com.zennoza.rbp.data;

import java.io.Serializable;

/**
 * The whole resume, one object per section. BasedroidStateManager stores it as Gson JSON.
 */
public class Resume implements Serializable {

    /**
     * These fields are not final so that the setters, which callers such as the tests use, can
     * replace a whole section.
     */
    private ContactInformation contactInformation;
    private Objective objective;
    private Experience experience;
    private Education education;
    private Skills skills;
    private References references;

    /**
     * Only code in this class, Builder among it, can call this constructor, and it leaves every
     * section null.
     */
    private Resume() {
    }

    public ContactInformation getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(ContactInformation pContactInformation) {
        contactInformation = pContactInformation;
    }

    public Objective getObjective() {
        return objective;
    }

    public void setObjective(Objective pObjective) {
        objective = pObjective;
    }

    public Experience getExperience() {
        return experience;
    }

    public void setExperience(Experience pExperience) {
        experience = pExperience;
    }

    public Education getEducation() {
        return education;
    }

    public void setEducation(Education pEducation) {
        education = pEducation;
    }

    public Skills getSkills() {
        return skills;
    }

    public void setSkills(Skills pSkills) {
        skills = pSkills;
    }

    public References getReferences() {
        return references;
    }

    public void setReferences(References pReferences) {
        references = pReferences;
    }

    /**
     * Fills a new resume section by section.
     */
    public static class Builder {
        /**
         * Each Builder owns exactly one Resume, made here. Every setter writes straight into it,
         * and any section that is never set stays null.
         */
        private final Resume resume = new Resume();

        public Builder setContactInformation(ContactInformation pContactInformation) {
            resume.setContactInformation(pContactInformation);
            return this;
        }

        public Builder setObjective(Objective pObjective) {
            resume.setObjective(pObjective);
            return this;
        }

        public Builder setExperience(Experience pExperience) {
            resume.setExperience(pExperience);
            return this;
        }

        public Builder setEducation(Education pEducation) {
            resume.setEducation(pEducation);
            return this;
        }

        public Builder setSkills(Skills pSkills) {
            resume.setSkills(pSkills);
            return this;
        }

        public Builder setReferences(References pReferences) {
            resume.setReferences(pReferences);
            return this;
        }

        /**
         * Returns the same object the builder has been filling, not a copy. Setter calls made on
         * this builder afterwards still change the resume already handed out, and a second call
         * returns that same instance.
         */
        public Resume createResume() {
            return resume;
        }
    }
}
