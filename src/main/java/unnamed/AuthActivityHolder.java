/*
 * Wraps one GidInternalAuthActivity in a holder whose reference cannot be reassigned.
 */
package unnamed;

import ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity;

public final class AuthActivityHolder {

    public final GidInternalAuthActivity activity;

    public AuthActivityHolder(GidInternalAuthActivity activity) {
        this.activity = activity;
    }
}
