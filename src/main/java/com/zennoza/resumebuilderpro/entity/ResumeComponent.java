/*
 * Immutable holder of three int values (headline, description and drawable id) that are set once
 * in the constructor and read back through getters, with no range checks.
 */
package com.zennoza.resumebuilderpro.entity;

public class ResumeComponent {

    private final int headline;
    private final int description;
    private final int drawableId;

    public ResumeComponent(int headline, int description, int drawableId) {
        this.headline = headline;
        this.description = description;
        this.drawableId = drawableId;
    }

    public int getHeadline() {
        return headline;
    }

    public int getDescription() {
        return description;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
