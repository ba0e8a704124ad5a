/*
 * Adds nothing to MessageBuilder; it only forwards the prototype to its constructor.
 */
package unnamed;

public final class ContextWrapper2 extends MessageBuilder {
   public ContextWrapper2(BuilderPrototype context) {
      super(context);
   }
}
