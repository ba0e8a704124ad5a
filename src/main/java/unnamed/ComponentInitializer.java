package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Creates an object for a Context. dependencies() returns a raw List.
 */
// This is androidx.startup's Initializer (InitializationProvider's manifest meta-data starts its implementations).
public interface ComponentInitializer extends androidx.startup.Initializer<Object> {
    Object create(Context context);

    List dependencies();
}
