/*
 * Subtype of SettingsProvider that declares no members of its own.
 */
package unnamed;

public interface SettingsStore extends SettingsProvider {
}
