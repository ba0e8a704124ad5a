/*
 * Builder for the datastore preferences message that takes all its behavior from GeneratedBuilder.
 */
package unnamed;

public final class PreferencesBuilder extends GeneratedBuilder {
    public PreferencesBuilder(androidx.datastore.preferences.protobuf.h datastorePreferences) {
        super(datastorePreferences);
    }
}
