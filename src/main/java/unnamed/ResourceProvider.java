package unnamed;

import android.content.res.Configuration;

/**
 * App strings and configuration by resource id (StubResources is the preview/test form).
 */
public interface ResourceProvider {

    String getString(int id);

    String getFormattedString(int id, Object... args);

    String getQuantityString(int id, int quantity);

    Configuration getConfiguration();
}
