/*
 * Marker subtype of BaseScope that declares no members of its own.
 */
package unnamed;

public interface ScopedLifecycle extends BaseScope { }
