package unnamed;

/**
 * Its shared EMPTY instance wraps a fresh, otherwise unreferenced Object.
 */
public final class EmptyValue2 extends EmptyValueBase {
   public static final EmptyValue2 EMPTY = new EmptyValue2(new Object());

   public EmptyValue2(Object value) {
      super(value);
   }
}
