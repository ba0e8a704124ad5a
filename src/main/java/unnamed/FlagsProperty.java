/*
 * Property reference for the int field a of bx6, exposed as "flags". get boxes the field; set
 * unboxes any Number and stores its int value.
 */
package unnamed;

public final class FlagsProperty extends rq8 {
   public static final FlagsProperty INSTANCE = new FlagsProperty(bx6.class, "flags", "getFlags$kotlin_metadata()I", 0);

   @Override
   public final Object get(Object receiver) {
      return ((bx6) receiver).a;
   }

   @Override
   public final void set(Object receiver, Object value) {
      ((bx6) receiver).a = ((Number) value).intValue();
   }

   public FlagsProperty(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }
}
