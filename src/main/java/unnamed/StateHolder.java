package unnamed;

public final class StateHolder implements SourceProvider {

    public final Transition2 source;

    public final ObservableState state;

    public StateHolder(Transition2 transitionState) {
        this.source = transitionState;
        // State starts at zero milliseconds, and source never changes after construction.
        this.state = androidx.compose.runtime.j.e(new Millis((long) 0 ));
    }

    @Override
    public final Transition2 getSource() {
        return this.source;
    }
}
