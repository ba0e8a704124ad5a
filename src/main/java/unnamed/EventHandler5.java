/*
 * Adds one step to AbstractAdEventReporter's dispatch. After the base class handles an event, an
 * AdErrorInfo event also has its info passed to reportEvent.
 */
package unnamed;

public final class EventHandler5 extends AbstractAdEventReporter {
   @Override
   public final void dispatchEvent(AnalyticsEvent8 event) {
      super.dispatchEvent(event);
      if (event instanceof AdErrorInfo) {
         this.reportEvent(((AdErrorInfo)event).info);
      }

   }

   public EventHandler5(j13 scope, EventContext context, ItemsProvider2 type, AnalyticsEvent5 adType, TemplateRenderer renderer, MapKeyResolver adWrapperId, EventSender customEventSender) {
      super(scope, context, type, adType, renderer, adWrapperId, customEventSender);
   }
}
