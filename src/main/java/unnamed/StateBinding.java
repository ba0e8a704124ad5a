package unnamed;

/**
 * Keeps a destination value in step with a source's transition. Each read refreshes it from the
 * current snapshot, so it always reflects the latest state.
 */
public final class StateBinding implements ValueProvider5 {
    public final StateSource source;
    public final StateDestination destination;
    public OneArgFunction valueMapper;
    public OneArgFunction keyGetter;

    public StateBinding(StateSource source, StateDestination destination, OneArgFunction valueMapper, OneArgFunction keyGetter) {
        this.source = source;
        this.destination = destination;
        this.valueMapper = valueMapper;
        this.keyGetter = keyGetter;
    }

    @Override
    public final Object getValue() {
        AnimatedEffectState value = this.source.transition;
        StateSnapshot snapshot = value.current();
        refresh(snapshot);
        return ((AnimatedValue) this.destination.stateHolder).getValue();
    }

    /**
     * The key for the initial state is always computed first. While the transition runs, the
     * destination animates from that key to the target state's key. Otherwise it snaps to the
     * initial key. valueMapper receives the whole snapshot in both cases, and both functions can
     * be replaced between calls because their fields are not final.
     */
    public final void refresh(StateSnapshot snapshot) {
        OneArgFunction keyGetter = this.keyGetter;
        Object currentKey = keyGetter.invoke(snapshot.initialState());

        AnimatedEffectState pending = this.source.transition;
        boolean hasPending = pending.isRunning();

        StateDestination destination = this.destination;

        if (hasPending) {
            Object targetKey = keyGetter.invoke(snapshot.targetState());
            AnimationSpec2 targetValue = (AnimationSpec2) this.valueMapper.invoke(snapshot);
            destination.animateTo(targetKey, currentKey, targetValue);
        } else {
            AnimationSpec2 currentValue = (AnimationSpec2) this.valueMapper.invoke(snapshot);
            destination.snapTo(currentKey, currentValue);
        }
    }
}
