/*
 * Singleton supplier returning the one MediaHolder created with it, held in a ConstantSupplier2.
 */
package unnamed;

public final class MediaHolderSupplier implements ValueProvider2 {
   public static final MediaHolderSupplier INSTANCE = new MediaHolderSupplier();
   public final ConstantSupplier2 lazyValue = new ConstantSupplier2(new MediaHolder());

   @Override
   public final Object get() {
      return (MediaHolder)this.lazyValue.get();
   }
}
