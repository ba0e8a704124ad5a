package unnamed;

import android.content.Context;

import java.io.IOException;
import java.util.List;

/**
 * Creates an object for a Context and may throw IOException. dependencies() returns a raw List.
 */
public interface ComponentInitializer {
    Object create(Context context) throws IOException;

    List dependencies();
}
