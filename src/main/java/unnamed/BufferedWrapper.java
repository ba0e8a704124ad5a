/*
 * Final MessageBuilder subclass whose constructor only passes the parent to super.
 */
package unnamed;

public final class BufferedWrapper extends MessageBuilder {
   public BufferedWrapper(BuilderParent parent) {
      super(parent);
   }
}
