/*
 * A one-method handler that receives a DataStore CorruptionException and returns an Object.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

public interface CorruptionHandler2 {
    Object handleCorruption(CorruptionException exception);
}
