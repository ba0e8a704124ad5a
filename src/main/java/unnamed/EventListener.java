/*
 * Callback that receives a named event with its timestamp, parameters and origin.
 */
package unnamed;

import android.os.Bundle;

public interface EventListener {

    void onEvent(long timestamp, Bundle params, String origin, String name);
}
