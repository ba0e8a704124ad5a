/*
 * Callback that, when invoked, binds five flows to the current screen's collector within a
 * lifecycle scope.
 */
package unnamed;

import kotlin.Unit;

public final class ScopedCollectorAction implements Callback {
	public final LifecycleHost scope;
	public final ObservableFlow firstFlow;
	public final ObservableFlow secondFlow;
	public final ObservableFlow thirdFlow;
	public final ObservableFlow fourthFlow;
	public final ObservableFlow fifthFlow;
	public final StateValue stateHolder;

	@Override
	public final Object invoke() {

		// The state is read on each call rather than captured in the constructor, so every call
		// uses whatever ScreenState the holder has at that moment; a value that is not a
		// ScreenState fails with ClassCastException.
		StateCollector collector = ((ScreenState) this.stateHolder.getValue()).collector;
		FlowBindings.bindAll(this.scope, collector, this.firstFlow, this.secondFlow, this.thirdFlow, this.fourthFlow,
				this.fifthFlow);
		// Unit is returned because the callback is run only for its binding side effect.
		return Unit.INSTANCE;
	}

	public ScopedCollectorAction(LifecycleHost scope, ObservableFlow firstFlow, ObservableFlow secondFlow,
			ObservableFlow thirdFlow, ObservableFlow fourthFlow, ObservableFlow fifthFlow,
			MutableStateValue stateHolder) {
		super();
		this.scope = scope;
		this.firstFlow = firstFlow;
		this.secondFlow = secondFlow;
		this.thirdFlow = thirdFlow;
		this.fourthFlow = fourthFlow;
		this.fifthFlow = fifthFlow;
		this.stateHolder = stateHolder;
	}
}
