/*
 * Parses a string as an enum name and passes it to ValueOwner.convert: kind 0 treats it as a
 * ValueType, every other kind as a ValueFormat.
 */
package unnamed;

public final class ValueConverter implements OneArgFunction {
   public final byte kind;
   public final ValueOwner owner;

   public ValueConverter(ValueOwner owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      byte kind = this.kind;
      ValueOwner owner = this.owner;
      String s = (String)value;
      switch (kind) {
         case 0:
            s.getClass();
            // valueOf throws IllegalArgumentException for an unknown name; the mask 2 or 1 leaves
            // the other parameter at its default.
            return ValueOwner.convert$default(owner, ValueType.valueOf(s), null, 2);
         default:
            s.getClass();
            return ValueOwner.convert$default(owner, null, ValueFormat.valueOf(s), 1);
      }
   }
}
