/*
 * Process-wide registry of named entries, each holding a content category, an enabled flag and a
 * TransportTestConfig, kept as a map inside one static MutableStateFlow. register publishes an
 * updated map with the entry added or replaced by name. findFirstApi and findConfig only read the
 * current map and return a config or null.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class ScreenRegistry {
   public static final MutableStateFlow registry = StateFlowKt.MutableStateFlow(new HashMap<>());

   public static void register(String name, ContentCategory type, TransportTestConfig config, boolean enabled) {
      name.getClass();
      type.getClass();
      MutableStateFlow registry = ScreenRegistry.registry;
      // The map is rebuilt from the current value and published with setValue, so a repeated name
      // replaces its earlier entry.
      Map map = MapUtils2.toMutableMap((Map)registry.getValue());
      map.put(name, new RegistryEntry(type, enabled, config));
      registry.setValue(map);
   }

   public static TransportTestConfig findFirstApi(Boolean enabled) {
      Iterable entries = (Iterable)((Map)registry.getValue()).entrySet();
      ArrayList matching = new ArrayList<>();
      for(Object item : entries) {
         Map.Entry entry = (Map.Entry)item;
         // A null argument skips the filter; otherwise only entries whose enabled flag equals it
         // are kept.
         if(enabled != null ? Boolean.valueOf(((RegistryEntry)entry.getValue()).enabled).equals(enabled) : true) {
            matching.add(item);
         }
      }

      Iterator iterator = matching.iterator();
      Object found;
      do {
         if(!iterator.hasNext()) {
            found = null;
            break;
         }
         found = iterator.next();
      } while(((RegistryEntry)((Map.Entry)found).getValue()).type != ContentCategory.API);

      Map.Entry entry = (Map.Entry)found;
      if(entry != null) {
         RegistryEntry value = (RegistryEntry)entry.getValue();
         if(value != null) {
            return value.config;
         }
      }

      return null;
   }

   public static TransportTestConfig findConfig(String name) {
      name.getClass();
      // An unknown name gives null, just like a missing entry.
      RegistryEntry entry = (RegistryEntry)((Map)registry.getValue()).get(name);
      if(entry != null) {
         return entry.config;
      }

      return null;
   }
}
