package unnamed;

import io.sentry.Sentry;

/**
 * Reports errors and breadcrumbs to Sentry through one shared instance.
 */
public final class Sentry2 {

    public static final Sentry2 instance = new Sentry2();

    private Sentry2() {
    }

    public void addBreadcrumb(String message) {
        Sentry.addBreadcrumb(message);
    }

    public void captureException(Throwable throwable) {
        Sentry.captureException(throwable);
    }
}
