/*
 * Links an event source to a callback. Each onEvent call triggers target.notifyEvent, whatever its
 * id and time, and setPlayer registers this binder with the player's host. The constructor also
 * creates a scope and a lazily computed flow.
 */
package unnamed;

public final class EventBinder extends PlayerAwareComponent implements PlayerListener {

    public final EventCallback target;
    public final EventSource source;
    public final ScopeHandle scope;
    public final LazyValue flow;

    public EventBinder(EventSource aBinderSource, EventCallback aTarget) {
        target = aTarget;
        source = aBinderSource;
        DispatchPool dispatcher = DefaultValues.defaultOptions;
        scope = CommonFactories.createScope(ScopeContexts.DEFAULT_CONTEXT);
        BinderLambda initializer = new BinderLambda(this, (byte) 18);
        flow = new LazyValue(initializer);
    }

    @Override
    public final void onEvent(int eventId, PlaybackEventTime eventTime) {
        target.notifyEvent();
    }

    @Override
    public final void setPlayer(PlayerHolder player) {
        player.host.register(this);
    }
}
