/*
 * Holds the Application passed to the constructor in a public final field, as a Provider3.
 */
package unnamed;

import android.app.Application;

public final class ApplicationProvider implements Provider3 {

    public final Application application;

    public ApplicationProvider(Application application) {
        this.application = application;
    }

}
