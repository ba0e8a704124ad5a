/*
 * Flow collector whose behavior is chosen by kind, with target and context cast to the types that
 * branch expects, so a kind paired with the wrong objects fails with ClassCastException. Kinds 0
 * to 6 resume a pending continuation, track interaction events as a bit mask, record progress,
 * fire percentage milestones, animate or apply an offset, launch jittered fades and count presses;
 * any other kind forwards a state update to a listener. Every branch returns zff.a, except kind 4
 * when applyValue suspends.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SwitchingContinuation implements FlowCollector2 {
    public final byte kind;
    public final Object target;
    public final Object context;

    public SwitchingContinuation(Object target, Object context, byte kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public Object apply(Object value, rw2 continuation) {
        byte kind = this.kind;
        Object unit = zff.a;
        Object context = this.context;
        Object target = this.target;
        switch (kind) {
            case 0: {
                TvExperimentsHolder experiments = (TvExperimentsHolder) value;
                // A null value is ignored; a non-null one resumes the pending continuation and
                // then cancels context through CoroutineScopeFactory.cancel with a null cause.
                if (experiments != null) {
                    PendingContinuation pending = (PendingContinuation) target;
                    pending.resumeWith(experiments);
                    CoroutineScopeFactory.cancel(((j13) context), null);
                }

                return unit;
            }
            case 1: {
                Event2 event = (Event2) value;
                InteractionTracker tracker = (InteractionTracker) context;
                EventList events = (EventList) target;
                int index;
                // Enter, Begin and Press events are appended; the other handled types remove the
                // earlier event they point to, and unknown types change nothing before the mask is
                // rebuilt.
                if (!(event instanceof EnterEvent) && !(event instanceof BeginEvent) && !(event instanceof PressEvent)) {
                    if (event instanceof ExitEvent) {
                        events.remove(((ExitEvent) event).enter);
                    } else if (event instanceof ViewStateHolder) {
                        events.remove(((ViewStateHolder) event).delegate);
                    } else if (event instanceof ReleaseEvent) {
                        events.remove(((ReleaseEvent) event).press);
                    } else if (event instanceof DelegateHolder) {
                        events.remove(((DelegateHolder) event).delegate);
                    }

                    // Rebuilds the mask from every remaining event: Begin sets 1, Enter 2, Press
                    // 4; e.g. one Enter and one Press left gives 6.
                    Object[] content = events.content;
                    int size = events.size;
                    int flags = 0;
                    for (index = 0; index < size; ++index) {
                        Event2 current = (Event2) content[index];
                        if (current instanceof EnterEvent) {
                            flags |= 2;
                        } else if (current instanceof BeginEvent) {
                            flags |= 1;
                        } else if (current instanceof PressEvent) {
                            flags |= 4;
                        }
                    }

                    ((MutableIntStateBase) tracker.state).setValue3(flags);
                    return unit;
                }

                events.add(event);
                Object[] content = events.content;
                int size = events.size;
                int flags = 0;
                for (index = 0; index < size; ++index) {
                    Event2 current = (Event2) content[index];
                    if (current instanceof EnterEvent) {
                        flags |= 2;
                    } else if (current instanceof BeginEvent) {
                        flags |= 1;
                    } else if (current instanceof PressEvent) {
                        flags |= 4;
                    }
                }

                ((MutableIntStateBase) tracker.state).setValue3(flags);
                return unit;
            }
            case 2: {
                ProgressEvent event = (ProgressEvent) value;
                ((er8) target).setValue(Boolean.TRUE);
                FloatStateHolder holder = (FloatStateHolder) context;
                ((ProgressState) holder).setFloatValue(event.progress);
                return unit;
            }
            case 3: {
                float percent = ((Number) value).floatValue();
                ValueProvider5 callbackProvider = (ValueProvider5) context;
                l2b lastPercent = (l2b) target;
                // Each milestone fires only when percent reaches it and the highest percent seen
                // so far is still below it; e.g. last 20 and percent 60 fires 25 then 50 in one
                // call.
                if (percent >= 25.0f && lastPercent.element < 25.0f) {
                    ((OneArgFunction) callbackProvider.getValue()).invoke(ProgressMilestone.PERCENT_25);
                }

                if (percent >= 50.0f && lastPercent.element < 50.0f) {
                    ((OneArgFunction) callbackProvider.getValue()).invoke(ProgressMilestone.PERCENT_50);
                }

                if (percent >= 75.0f && lastPercent.element < 75.0f) {
                    ((OneArgFunction) callbackProvider.getValue()).invoke(ProgressMilestone.PERCENT_75);
                }

                if (percent >= 100.0f && lastPercent.element < 100.0f) {
                    ((OneArgFunction) callbackProvider.getValue()).invoke(ProgressMilestone.PERCENT_100);
                }

                // lastPercent only rises, so a later drop to 40 fires nothing and a return to 60
                // does not refire.
                if (percent > lastPercent.element) {
                    lastPercent.element = percent;
                }

                return unit;
            }
            case 4: {
                long offset = ((PackedOffset) value).packedValue;
                Animatable2 animatable = (Animatable2) target;
                // Masking with 0x7FFFFFFF7FFFFFFF clears the sign bit of both 32-bit halves before
                // each is compared with the constant; the animation is launched only when both
                // current and new values pass that check and their low halves differ as floats.
                if ((((PackedOffset) animatable.value()).packedValue & 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L && (offset & 0x7FFFFFFF7FFFFFFFL) != 0x7FC000007FC00000L && Float.intBitsToFloat(((int)(((PackedOffset) animatable.value()).packedValue & 0xFFFFFFFFL))) != Float.intBitsToFloat(((int)(offset & 0xFFFFFFFFL)))) {
                    CoroutineLauncher.launch(((j13) context), null, null, new AnimateOffsetContinuation(animatable, offset, null), 3);
                    return unit;
                }

                // Otherwise the value is applied directly, and a COROUTINE_SUSPENDED result is
                // returned in place of unit so the caller suspends.
                Object result = animatable.applyValue(continuation, ((PackedOffset) value));
                if (result == k13.COROUTINE_SUSPENDED) {
                    unit = result;
                }

                return unit;
            }
            case 5: {
                float level = ((Number) value).floatValue();
                // Non-positive input maps to 0, otherwise level times 0.1 clamped to [0, 1]; e.g.
                // 5 gives 0.5.
                float scaled = level <= 0.0f ? 0.0f : Objects2.clamp(level * 0.1f, 0.0f, 1.0f);
                // Shifts down by 0.15 and adds jitter of up to 0.15 either way for a nextFloat in
                // [0, 1); e.g. 0.5 lands in [0.2, 0.5), and 0 in [-0.3, 0).
                level = scaled - 0.15f + (AbstractRandom.instance.getImpl().nextFloat() * 0.3f + -0.15f);
                Iterator iterator = ((Iterable) ((List) target)).iterator();
                j13 scope = (j13) context;
                while (true) {
                    if (!iterator.hasNext()) {
                        return unit;
                    }

                    // One fade coroutine per Spike in target, all with the same level from this
                    // emission.
                    CoroutineLauncher.launch(scope, null, null, new VolumeFadeCoroutine(((Spike) iterator.next()), level, null), 3);
                }
            }
            case 6: {
                Event2 event = (Event2) value;
                MutableInt pressCount = (MutableInt) target;
                // Press increments while Release and DelegateHolder decrement, so active stays
                // true while more presses than ends have been seen.
                if (event instanceof PressEvent) {
                    ++pressCount.element;
                } else if (event instanceof ReleaseEvent) {
                    --pressCount.element;
                } else if (event instanceof DelegateHolder) {
                    --pressCount.element;
                }

                boolean active = pressCount.element > 0;
                SizeViewModel viewModel = (SizeViewModel) context;
                // The view model is notified only when active actually flips.
                if (viewModel.active != active) {
                    viewModel.active = active;
                    CharsetUtil.notifyChanged(viewModel);
                }

                return unit;
            }
        }

        // Kinds outside 0 to 6 treat value as a StateUpdate and pass it to the listener along with
        // context.
        StateUpdate update = (StateUpdate) value;
        ((ListenerCallback) target).onStateChanged(((cdg) context), update);
        return unit;
    }
}
