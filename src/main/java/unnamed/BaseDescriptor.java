/*
 * Abstract AbstractDescriptor subclass that only adds a public no-argument constructor.
 */
package unnamed;

public abstract class BaseDescriptor extends AbstractDescriptor {
   public BaseDescriptor() {
   }
}
