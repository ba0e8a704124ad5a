/*
 * A two-argument function reference bound to fg1's createSegment. Given a long id and an existing
 * ny1 segment, it builds a new ny1 segment that takes that id and is linked to the given one.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.Objects;

public final class ChannelSegmentFactory extends FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {

    /**
     * Shared single instance with arity 2. The signature string declares a long id and a
     * ChannelSegment in, and a ChannelSegment out.
     */
    public static final ChannelSegmentFactory CREATE_SEGMENT = new ChannelSegmentFactory(2, fg1.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final long id = ((Number) p1).longValue();
        ny1 segment = (ny1) p2;
        final ny1 ignored = fg1.a;
        // The given segment's g must be non-null, or requireNonNull throws a NullPointerException
        // before any segment is built.
        return new ny1(id, segment, Objects.requireNonNull(segment.g), 0);
    }

    public ChannelSegmentFactory(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }

}
