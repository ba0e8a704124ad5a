/*
 * Keeps names, values and ids in three maps filled by register, and reads float values for name or
 * constant keys.
 */
package unnamed;

import java.util.HashMap;

public final class ValueTable {
   public HashMap nameToValue;
   public HashMap valueToName;
   public HashMap nameToId;

   public void register(int _id, String _name, String _value) {
      // A repeated name or value overwrites the earlier mapping, so each map keeps only the latest
      // registration.
      this.nameToValue.put(_name, _value);
      this.valueToName.put(_value, _name);
      Integer id = _id;
      this.nameToId.put(_name, id);
   }

   public float getValue(ValueKey name) {
      HashMap nameToValue = this.nameToValue;
      HashMap valueToName = this.valueToName;
      if (name instanceof NamedValue) {
         String key = ((NamedValue)name).getName();
         if (valueToName.containsKey(key)) {
            return ((FloatValue)valueToName.get(key)).value();
         }

         if (nameToValue.containsKey(key)) {
            return ((Integer)nameToValue.get(key)).floatValue();
         }
      } else if (name instanceof ConstantValue) {
         return ((ConstantValue)name).floatValue();
      }

      // Names found in neither map, and keys of other types, give 0.0F.
      return 0.0F;
   }
}
