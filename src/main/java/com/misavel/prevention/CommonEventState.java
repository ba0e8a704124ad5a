/*
 * Abstract subscriber base built from a preferences controller alone; the other super arguments
 * are null, with mask 11.
 */
package com.misavel.prevention;

public abstract class CommonEventState extends ParameterizedSubscriber {
    public CommonEventState(PreferencesController preferencesController) {
        super(null, null, preferencesController, null, 11, null);
    }
}
