/*
 * Reads and writes the int flags field of a PropertyDelegate through a shared singleton reference;
 * get returns the boxed int, and set takes any Number, narrowing it with intValue.
 */
package unnamed;

public final class FlagsPropertyRef extends MutablePropertyRef {
   public static final FlagsPropertyRef INSTANCE = new FlagsPropertyRef(PropertyDelegate.class, "flags", "getFlags$kotlin_metadata()I", 0);

   public FlagsPropertyRef(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }

   @Override
   public final Object get(Object receiver) {
      return ((PropertyDelegate)receiver).flags;
   }

   @Override
   public final void set(Object receiver, Object value) {
      ((PropertyDelegate)receiver).flags = ((Number)value).intValue();
   }
}
