package unnamed;

/**
 * Where the fraud SDK's small stores (DeviceTagStore2) keep their values; SharedPreferencesSource
 * is the implementation they cast it to.
 */
public interface PreferencesSource {
}
