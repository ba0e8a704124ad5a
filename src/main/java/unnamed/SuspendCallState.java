/*
 * Holds suspend state for ChannelSender.send: the label, the result and the locals saved across
 * suspension. invokeSuspend stores the result, sets label's high bit and calls send again with
 * this object. It returns COROUTINE_SUSPENDED unchanged and wraps any other value in a
 * ChannelResult.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.ChannelResult;
public final class SuspendCallState extends Continuation2 {
    final ChannelSender channelSender;
    Object savedObject;
    Object result;
    int label;
    int savedInt0;
    long savedLong;
    int savedInt1;

    public SuspendCallState(ChannelSender channelSender, Continuation2 continuation) {
        super(continuation);
        this.channelSender = channelSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;  // marker bit
        Object result = this.channelSender.send(null, 0, 0L, this);
        if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return new ChannelResult(result);
    }
}
