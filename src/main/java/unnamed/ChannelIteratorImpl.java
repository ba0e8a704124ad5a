/*
 * Iterates a channel for a coroutine receiver through a hasNext-then-next protocol over the shared
 * state field. hasNext claims a receive slot by incrementing the channel's receiver counter, maps
 * it to a segment and cell, and asks the channel to update that cell. A received element is parked
 * in state. If none is ready, hasNext suspends on a cancellable continuation with this object
 * registered as the waiter. next hands out the parked element and resets state to
 * NO_RECEIVE_RESULT, so each successful hasNext must be followed by one next.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ChannelIteratorImpl implements ChannelWaiter {
    public final ChannelSender channel;
    /**
     * Holds NO_RECEIVE_RESULT when nothing is parked and CHANNEL_CLOSED after the channel was
     * found closed. Otherwise it holds the element that hasNext received for the next call to
     * next.
     */
    public Object state;
    /**
     * Set while hasNext waits for a sender, and cleared when an element arrives or the channel is
     * found closed during a retry.
     */
    public CancellableContinuation continuation;

    public ChannelIteratorImpl(ChannelSender channelSender) {
        this.channel = channelSender;
        this.state = ChannelSymbols.NO_RECEIVE_RESULT;
    }

    // Returns a Boolean when the answer is known at once, otherwise the result of the suspended continuation.
    public final Object hasNext(Continuation completion) {
        try {
            Object current = this.state;
            MarkerSymbol noReceiveResult = ChannelSymbols.NO_RECEIVE_RESULT;
            boolean hasElement = true;
            // Any other state already holds a received element, so the loop is skipped and true is
            // returned without touching the channel.
            if (current == noReceiveResult || current == ChannelSymbols.CHANNEL_CLOSED) {
                AtomicReferenceFieldUpdater segmentUpdater = ChannelSender.RECEIVE_SEGMENT;
                ChannelSender channelSender = this.channel;
                CellSegment segment = (CellSegment) segmentUpdater.get(channelSender);
                while (true) {
                    // Checked before each slot is claimed. A closed channel ends iteration with
                    // false, or rethrows the close cause when there is one.
                    if (channelSender.isClosedForReceive()) {
                        this.state = ChannelSymbols.CHANNEL_CLOSED;
                        Throwable closeCause = channelSender.getCloseCause();
                        if (closeCause != null) {
                            int recoveryMode = StackTraceRecovery.RECOVERY_MODE;
                            throw closeCause;
                        }
                        hasElement = false;
                        break;
                    }
                    // Each attempt claims a fresh slot index, and a failed slot is never reused.
                    // With a segment size of, say, 32, index 70 maps to segment 2, cell 6.
                    long index = ChannelSender.RECEIVERS.getAndIncrement(channelSender);
                    int segmentSize = ChannelSymbols.SEGMENT_SIZE;
                    long segmentId = index / segmentSize;
                    int cell = (int) (index % segmentSize);
                    CellSegment cellSegment;
                    if (segment.id != segmentId) {
                        // The cached segment does not match the slot, so the channel searches for
                        // the right one starting from it. A null result causes a new slot to be
                        // claimed.
                        cellSegment = channelSender.findSegment(segmentId, segment);
                        if (cellSegment == null) {
                            continue;
                        }
                    } else {
                        cellSegment = segment;
                    }
                    // The first attempt passes no waiter, so only an element, FAILED or
                    // SUSPEND_NO_WAITER is handled. SUSPEND falls through to the unreachable
                    // branch.
                    Object result = channelSender.updateCellReceive(cellSegment, cell, index, null);
                    MarkerSymbol suspend = ChannelSymbols.SUSPEND;
                    ComposeLambda5 onCancellation = null;
                    if (result != suspend) {
                        MarkerSymbol failed = ChannelSymbols.FAILED;
                        // The cell gave no element. When the senders count is already past this
                        // index, cleanPrev is called on the segment, and the loop retries with a
                        // new slot starting from that segment.
                        if (result == failed) {
                            if (index < channelSender.getSendersCount()) {
                                cellSegment.cleanPrev();
                            }
                            segment = cellSegment;
                            continue;
                        }
                        // No element yet. The continuation is created and stored first, so the
                        // channel can resume it, and then the same cell is tried again with this
                        // iterator as the waiter.
                        if (result == ChannelSymbols.SUSPEND_NO_WAITER) {
                            ChannelSender receiver = this.channel;
                            CancellableContinuation orCreateCancellableContinuation = HeadersUtils.getOrCreateCancellableContinuation(ResultKt.intercepted(completion));
                            suspended: {
                                try {
                                    this.continuation = orCreateCancellableContinuation;
                                    Object suspendResult = receiver.updateCellReceive(cellSegment, cell, index, this);
                                    OneArgFunction onUndelivered = receiver.onUndeliveredElement;
                                    // The cell accepted the waiter, so a cancellation handler tied
                                    // to this segment and cell is registered and the coroutine
                                    // stays suspended until it is resumed.
                                    if (suspendResult == suspend) {
                                        onSegmentCancelled(cellSegment, cell);
                                    } else {
                                        Boolean found;
                                        // Registration failed, so fresh slots are claimed from the
                                        // channel's current receive segment, as in the outer loop
                                        // but always passing this iterator as the waiter.
                                        if (suspendResult == failed) {
                                            if (index < receiver.getSendersCount()) {
                                                cellSegment.cleanPrev();
                                            }
                                            CellSegment retrySegment = (CellSegment) ChannelSender.RECEIVE_SEGMENT.get(receiver);
                                            while (true) {
                                                if (receiver.isClosedForReceive()) {
                                                    // The channel closed while retrying. The stored
                                                    // continuation is cleared and resumed directly with
                                                    // false, or with a failure that carries the close
                                                    // cause.
                                                    CancellableContinuation cancellableContinuation = this.continuation;
                                                    cancellableContinuation.getClass();
                                                    this.continuation = null;
                                                    this.state = ChannelSymbols.CHANNEL_CLOSED;
                                                    Throwable closeCause = channelSender.getCloseCause();
                                                    if (closeCause == null) {
                                                        cancellableContinuation.resumeWith(Boolean.FALSE);
                                                        break suspended;
                                                    }
                                                    cancellableContinuation.resumeWith(new FailureResult(closeCause));
                                                    break suspended;
                                                }
                                                long retryIndex = ChannelSender.RECEIVERS.getAndIncrement(receiver);
                                                long retrySegmentSize = ChannelSymbols.SEGMENT_SIZE;
                                                long retrySegmentId = retryIndex / retrySegmentSize;
                                                int retryCell = (int) (retryIndex % retrySegmentSize);
                                                if (retrySegment.id != retrySegmentId) {
                                                    CellSegment nextSegment = receiver.findSegment(retrySegmentId, retrySegment);
                                                    if (nextSegment == null) {
                                                        continue;
                                                    }
                                                    retrySegment = nextSegment;
                                                }
                                                Object retryResult = receiver.updateCellReceive(retrySegment, retryCell, retryIndex, this);
                                                if (retryResult == ChannelSymbols.SUSPEND) {
                                                    onSegmentCancelled(retrySegment, retryCell);
                                                    break suspended;
                                                }
                                                if (retryResult == ChannelSymbols.FAILED) {
                                                    if (retryIndex < receiver.getSendersCount()) {
                                                        retrySegment.cleanPrev();
                                                    }
                                                    continue;
                                                }
                                                // A waiter was supplied, so SUSPEND_NO_WAITER is not
                                                // an acceptable answer here.
                                                if (retryResult == ChannelSymbols.SUSPEND_NO_WAITER) {
                                                    throw new IllegalStateException("unexpected");
                                                }
                                                retrySegment.cleanPrev();
                                                this.state = retryResult;
                                                this.continuation = null;
                                                found = Boolean.TRUE;
                                                // When the channel has an onUndeliveredElement
                                                // function, it is wrapped with the element in a
                                                // handler that is passed to resume for use on
                                                // cancellation.
                                                if (onUndelivered != null) {
                                                    onCancellation = new ComposeLambda5(onUndelivered, retryResult, (byte) 0);
                                                }
                                                break;
                                            }
                                        } else {
                                            cellSegment.cleanPrev();
                                            this.state = suspendResult;
                                            this.continuation = null;
                                            found = Boolean.TRUE;
                                            if (onUndelivered != null) {
                                                onCancellation = new ComposeLambda5(onUndelivered, suspendResult, (byte) 0);
                                            }
                                        }
                                        // Resumes with true once an element has arrived, either
                                        // straight from the cell or from a retry.
                                        orCreateCancellableContinuation.resume(found, onCancellation);
                                    }
                                } catch (Throwable th) {
                                    // Any exception raised during this exchange cancels the
                                    // continuation before it propagates.
                                    orCreateCancellableContinuation.cancel();
                                    throw th;
                                }
                            }
                            // Gives back the continuation's result, which is the suspension marker
                            // while the coroutine is still waiting.
                            return orCreateCancellableContinuation.getResult();
                        }
                        // An element came back without suspending. It is parked in state, and the
                        // loop ends with true.
                        cellSegment.cleanPrev();
                        this.state = result;
                        break;
                    }
                    CoroutineErrors.throwIllegalStateMessage("unreachable");
                    return null;
                }
            }
            return hasElement;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onSegmentCancelled(PendingCallback segment, int i) {
        CancellableContinuation cancellableContinuation = this.continuation;
        if (cancellableContinuation != null) {
            cancellableContinuation.invokeOnCancellation(segment, i);
        }
    }

    /**
     * Meant to follow a hasNext that returned true. It returns the parked element and resets
     * state, so the following hasNext fetches a new one.
     */
    public final Object next() {
        try {
            Object current = this.state;
            MarkerSymbol noReceiveResult = ChannelSymbols.NO_RECEIVE_RESULT;
            if (current != noReceiveResult) {
                this.state = noReceiveResult;
                // Once hasNext has seen the channel closed, next throws the channel's send
                // exception instead of returning a value.
                if (current == ChannelSymbols.CHANNEL_CLOSED) {
                    Throwable sendException = this.channel.getSendException();
                    int recoveryMode = StackTraceRecovery.RECOVERY_MODE;
                    throw sendException;
                }
                return current;
            }
            // A state that is still NO_RECEIVE_RESULT means no element was parked, so an
            // IllegalStateException is raised.
            CoroutineErrors.throwIllegalStateMessage("`hasNext()` has not been invoked");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
