/*
 * Presents an existing DataSource as a BannerEvent: every shown method passes its call and
 * arguments to delegate and returns the delegate's result unchanged, with no caching or extra
 * logic.
 */
package unnamed;

public final class ForwardingSource implements BannerEvent, DataSource {
   public final DataSource delegate;

   /**
    * The delegate is stored as given, so a null delegate fails only at the first forwarded call.
    */
   public ForwardingSource(DataSource delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void apply(Applier action) {
      this.delegate.apply(action);
   }

   @Override
   public final void applyTo(Transformer transformer) {
      this.delegate.applyTo(transformer);
   }

   @Override
   public final String getName() {
      return this.delegate.getName();
   }

   @Override
   public final SourceState getState() {
      return this.delegate.getState();
   }

   @Override
   public final float getRatio() {
      return this.delegate.getRatio();
   }

   @Override
   public final int getCount() {
      return this.delegate.getCount();
   }

   @Override
   public final int getSize() {
      return this.delegate.getSize();
   }

   @Override
   public final String getContent() {
      return this.delegate.getContent();
   }

   @Override
   public final String getTitle() {
      return this.delegate.getTitle();
   }

   @Override
   public final long getTimestamp() {
      return this.delegate.getTimestamp();
   }
}
