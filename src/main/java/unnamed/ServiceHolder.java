package unnamed;

/**
 * Pairs an event source with its options, with no further logic.
 */
public final class ServiceHolder implements ServiceSpec {
   public final SourceHolder4 options;
   public final EventBus source;

   public ServiceHolder(EventBus source, SourceHolder4 options) {
      this.options = options;
      this.source = source;
   }
}
