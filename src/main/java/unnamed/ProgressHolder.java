/*
 * Mutable box around one ProgressValue, which is null until assigned.
 */
package unnamed;

public final class ProgressHolder {
    public ProgressValue progress;
}
