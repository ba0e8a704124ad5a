/*
 * Base for immutable maps that serialize only through a proxy: writeReplace emits a
 * SerializedMapForm, and readObject rejects any direct stream.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.Collection;

public abstract class SerializableMapView extends AbstractImmutableMap {
   private static final long serialVersionUID = 912559L;

   private void readObject(ObjectInputStream stream) throws InvalidObjectException {
      throw new InvalidObjectException("Use SerializedForm");
   }

   @Override
   public final FrozenCollection immutableValues() {
      // Assumes this is a RegularFrozenMap; values are built once with createEntrySet and cached
      // on rootMap, so both values methods return that same cached object.
      RegularFrozenMap map = (RegularFrozenMap)this;
      FrozenValues values = map.rootMap.cachedValues;
      if (values == null) {
         values = map.rootMap.createEntrySet();
         map.rootMap.cachedValues = values;
      }

      return values;
   }

   @Override
   public final Collection values() {
      RegularFrozenMap map = (RegularFrozenMap)this;
      FrozenValues values = map.rootMap.cachedValues;
      if (values == null) {
         values = map.rootMap.createEntrySet();
         map.rootMap.cachedValues = values;
      }

      return values;
   }

   @Override
   public Object writeReplace() {
      return new SerializedMapForm(this);
   }
}
