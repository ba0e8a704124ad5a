package unnamed;
import androidx.datastore.preferences.core.Preferences;

public final class ThemeKeys {
    public ThemeKeys() {
    }

    /**
     * Creates a preferences key named THEME_MODE when the class first loads.
     */
    static
    {
        new Preferences.Key("THEME_MODE");
    }
}
