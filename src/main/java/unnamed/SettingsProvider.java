// The settings type SettingsStore extends; written from its callers, which use no members of it.
package unnamed;

public interface SettingsProvider {
}
