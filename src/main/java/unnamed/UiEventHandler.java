/*
 * Collects flow events and applies them to a WatchNextRepository. ClearedProvider and
 * EmptyProvider reset the repository, AllowedProvider marks it allowed, and an ActivationProvider
 * event cancels any running job and, when it reports inactive, launches a new WatchNextLoadTask in
 * the repository's scope.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlin.Unit;

public final class UiEventHandler implements FlowCollector2 {
   public final WatchNextRepository parentViewModel;

   public UiEventHandler(WatchNextRepository repository) {
      this.parentViewModel = repository;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      ProviderBase event = (ProviderBase)value;
      boolean cleared = Intrinsics.areEqual(event, ClearedProvider.INSTANCE);
      WatchNextRepository repository = this.parentViewModel;
      if(!cleared && !Intrinsics.areEqual(event, EmptyProvider.INSTANCE)) {
         if(Intrinsics.areEqual(event, AllowedProvider.INSTANCE)) {
            repository.allowed = true;
         } else if(event instanceof ActivationProvider) {
            Job job = repository.job;
            if(job != null) {
               // Cancelling first keeps at most one load job from this handler; an active event
               // only stops the current one.
               job.cancel(null);
            }

            if(!((ActivationProvider)event).active) {
               repository.job = CoroutineLauncher.launch(repository.scope, null, null, new WatchNextLoadTask(repository, null), 3);
            }
         }
      } else {
         WatchNextRepository.reset(repository);
      }

      // Other event types are ignored, and emit returns without suspending.
      return Unit.INSTANCE;
   }
}
