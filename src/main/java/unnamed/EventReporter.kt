/*
 * Extends the base reporter with extra event parameters and, on an end-screen next-video click,
 * launches createAndStoreSignature in the reporter's scope after the base dispatch.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventReporter(
    val config: MapKeyResolver,eventContext:EventContext,scope: CoroutineScope,val paramsSource: EventSender,val event: NamedEvent,itemsProvider:ItemsProvider
) : BaseEventReporter(scope, eventContext, itemsProvider.provideItems(eventContext)) {

    override fun dispatchEvent(playerEvent: PlayerEvent) {
        super.dispatchEvent(playerEvent)
        if (playerEvent is EndScreenNextVideoClickedEvent){
            scope.launch {
                createAndStoreSignature()
            }
        }
    }

    override suspend fun addEventParams(params: MutableMap<String?, String?>) {
        params["final"] = "1"
        params["event_name"] = event.getName().orEmpty()

        // These parameters and then the context's are put after the fixed keys, so either can
        // overwrite "final" or "event_name".
        val publicParams = paramsSource.collectParams()

        params.putAll(publicParams)
        params.putAll(paramsOf(context))
    }
}
