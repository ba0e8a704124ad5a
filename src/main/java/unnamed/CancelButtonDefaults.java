/*
 * One shared Action for the cancel button, with the cancel-button role and null or zero for its
 * other fields.
 */
package unnamed;

import ru.renritec.communicationpopup.base.domain.models.Action;

public abstract class CancelButtonDefaults {

    public static final Action CANCEL_ACTION = new Action(0, AccessibilityRole.CancelButton, null, null, null, 0);
}
