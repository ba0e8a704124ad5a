/*
 * Wraps a type and the source's payload in a PromoCodeEvent and posts it to the channel given at
 * construction.
 */
package unnamed;

public final class EventSender3 implements EventSink3 {
   public final EventChannel channel;

   public EventSender3(EventChannel channel) {
      this.channel = channel;
   }

   public final void postEvent(String type, EventSource source) {
      PromoCodeEvent event = new PromoCodeEvent(type, source.getPayload());
      this.channel.post(event);
   }
}
