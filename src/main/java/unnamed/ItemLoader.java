/*
 * Contract for loading a list of items from a settings source.
 */
package unnamed;

import java.util.List;

public interface ItemLoader {
    List load(SettingsSource settingsSource);
}
