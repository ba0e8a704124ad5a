/*
 * Interface whose only member is a constant pointing at the shared Defaults.INSTANCE.
 */
package unnamed;

public interface DefaultsHolder2 {
    Defaults defaultInstance = Defaults.INSTANCE;
}
