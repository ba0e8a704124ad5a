/*
 * Sends one Unit into the channel the first time any instance is invoked. The flag is a static
 * field on ChannelOnceFlag and is flipped with compareAndSet, so every later call, from this or
 * any other instance, returns without sending.
 */
package unnamed;

import kotlin.Unit;

public final class ChannelOnceSender extends LambdaBase implements OneArgFunction {
    final MessageChannel channel;

    public ChannelOnceSender(ContextHolder channelSender) {
        super(1);
        this.channel = channelSender;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean firstCall = ChannelOnceFlag.triggered.compareAndSet(false, true);
        Unit unit = Unit.INSTANCE;
        if (firstCall) {
            this.channel.send(unit);
        }
        return unit;
    }
}
