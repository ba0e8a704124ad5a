/*
 * Post-processes the result of a channel receive used inside a select. Closed-channel results
 * become the channel's receive exception, and everything else passes through unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SelectReceiveResultFunction extends FunctionBase implements Function3 {
    /**
     * The shared instance carries arity 3 plus the owner class, name and signature metadata that
     * FunctionBase uses to describe the referenced function.
     */
    public static final SelectReceiveResultFunction INSTANCE = new SelectReceiveResultFunction(3, ChannelSender.class, "processResultSelectReceive", "processResultSelectReceive(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ChannelSender channel = (ChannelSender) p0;
        AtomicLongFieldUpdater updater = ChannelSender.sendersUpdater;
        // Only the third argument is inspected. The closed sentinel becomes the channel's receive
        // exception, thrown unchecked through sneakyThrow.
        if (p2 == ChannelSymbols.CHANNEL_CLOSED) {
            throw sneakyThrow(channel.getReceiveException());
        }
        // Any value other than the closed sentinel is returned unchanged, including null.
        return p2;
    }

    public SelectReceiveResultFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
