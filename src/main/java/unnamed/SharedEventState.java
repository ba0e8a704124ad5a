package unnamed;

public final class SharedEventState implements ProjectInfoRepoRef {
   public final ActionHandler2 events = SharedFlows.create(0, 7, null);
   /**
    * Read-only view of events; emitting goes through events itself.
    */
   public final GalleryEvents state = FlowWrappers.readOnly(this.events);
}
