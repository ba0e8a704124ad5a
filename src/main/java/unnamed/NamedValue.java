/*
 * Final NamedValueBase subclass that passes name and value straight to super.
 */
package unnamed;

public final class NamedValue extends NamedValueBase {
   public NamedValue(String name, String value) {
      super(name, value);
   }
}
