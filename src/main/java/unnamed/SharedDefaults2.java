/*
 * Exposes one DefaultsHolder, created when the interface is initialized, as the shared constant
 * instance.
 */
package unnamed;

public interface SharedDefaults2 {
   DefaultsHolder instance = new DefaultsHolder();
}
