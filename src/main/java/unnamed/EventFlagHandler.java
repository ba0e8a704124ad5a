/*
 * Turns each value collected from a flow into a FlagRecorder.record call with the recorder and key
 * from the shared EventFlagState, choosing the bit value by kind and event type. Kind 0 takes
 * FlagEvent values: PrimaryFlagEvent records 16384 and NoopImplementation records 32768. Any other
 * kind takes StageEvent values and records 32, 64, 128 or 256 for the first through fourth stage.
 * The seen flags live in EventFlagState, so the once-only rule holds across every handler built on
 * the same state.
 */
package unnamed;

/**
 * Records a flag for each collected event; each stage event is recorded only once.
 */
public final class EventFlagHandler implements FlowCollector2 {
	public final byte kind;
	public final EventFlagState state;

	public EventFlagHandler(EventFlagState state, byte kind) {
		this.kind = kind;
		this.state = state;
	}

	@Override
	public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
		byte kind = this.kind;
		kotlin.Unit result = kotlin.Unit.INSTANCE;
		EventFlagState state = this.state;

		switch (kind) {
			case 0: {
				FlagEvent event = (FlagEvent) value;
				if (Objects2.areEqual(event, PrimaryFlagEvent.INSTANCE)) {
					FlagRecorder.record(state.recorder, 16384, state.recordKey);
				} else if (Objects2.areEqual(event, NoopImplementation.INSTANCE)) {
					FlagRecorder.record(state.recorder, 32768, state.recordKey);
				} else {
					ExceptionThrower.throwNoWhenBranchMatched();
					result = null;
				}
				return result;
			}
			default: {
				StageEvent event = (StageEvent) value;
				if (event instanceof FirstStageEvent) {
					if (!state.firstStageSeen) {
						state.firstStageSeen = true;
						FlagRecorder.record(state.recorder, 32, state.recordKey);
					}
				} else if (event instanceof SecondStageEvent) {
					if (!state.secondStageSeen) {
						state.secondStageSeen = true;
						FlagRecorder.record(state.recorder, 64, state.recordKey);
					}
				} else if (event instanceof ThirdStageEvent) {
					if (!state.thirdStageSeen) {
						state.thirdStageSeen = true;
						FlagRecorder.record(state.recorder, 128, state.recordKey);
					}
				} else if (event instanceof FourthStageEvent && !state.fourthStageSeen) {
					state.fourthStageSeen = true;
					FlagRecorder.record(state.recorder, 256, state.recordKey);
				}
				return result;
			}
		}
	}
}
