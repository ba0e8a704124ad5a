/*
 * Reporting callbacks that take a text breadcrumb through one method and a Throwable through the
 * other.
 */
package unnamed;

public interface CrashReporter {
    void addBreadcrumb(String message);

    void recordException(Throwable th);
}
