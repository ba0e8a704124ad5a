/*
 * Carries showcase screen actions from emitters to collectors through a single shared flow,
 * exposed read-only through state.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.InteractionMediator;
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.showcase.ShowcaseScreenAction;

public final class SharedEventState implements ProjectInfoRepoRef, InteractionMediator {
   /**
    * With no replay, a late collector sees only later actions. Up to 7 extra actions buffer for
    * slow collectors before emit suspends. With no collector at all, an emitted action is dropped.
    */
   public final MutableSharedFlow<ShowcaseScreenAction> events = SharedFlowKt.MutableSharedFlow(0, 7, BufferOverflow.SUSPEND);
   public final SharedFlow<ShowcaseScreenAction> state = FlowKt.asSharedFlow(this.events);

   /** The showcase screens' actions, as the mediator hands them out: the read-only view of events. */
   @Override
   public Flow<ShowcaseScreenAction> getActions() {
      return this.state;
   }
}
