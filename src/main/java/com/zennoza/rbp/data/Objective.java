/*
 * Wraps the objective text; a null or blank one leaves that section out of the generated resume.
 */
package com.zennoza.rbp.data;

import java.io.Serializable;

public class Objective implements Serializable {

    private final String objective;

    public Objective(String pObjective) {
        objective = pObjective;
    }

    public String get() {
        return objective;
    }
}
