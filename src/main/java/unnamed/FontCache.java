/*
 * Keeps one FlowValue per string key: getOrCreate returns the cached value, or builds one with
 * RemoteConfigSource.createFlowChain over the given list and stores it, so later calls with the
 * same key ignore their list argument.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import androidx.media3.datasource.cache.SimpleCache;

public final class FontCache {
   public final Context context;
   public final SimpleCache cache;

   public FontCache(Context context) {
      this.context = context;
      this.cache = new SimpleCache();
   }

   public final FlowValue getOrCreate(String key, List list) {
      SimpleCache cache = this.cache;
      Object value = cache.get(key);
      if (value == null) {
         value = RemoteConfigSource.createFlowChain(list, new UnitCallback(this, key, (byte) 18));
         cache.put(key, value);
      }
      return (FlowValue) value;
   }
}
