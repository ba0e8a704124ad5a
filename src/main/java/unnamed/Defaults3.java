/*
 * Static holder for a shared instance and a default AutoQualityOption.
 */
package unnamed;

public final class Defaults3 {
    public static final Defaults3 INSTANCE = new Defaults3();
    public static final AutoQualityOption DEFAULT = new AutoQualityOption();
}
