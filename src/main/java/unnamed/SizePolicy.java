/*
 * Measure policy chosen by a kind byte, with four shared instances. Each kind reports a size
 * derived from the incoming constraints and pairs it with its own placement handler.
 * CONTENT_POLICY serves as the handler for kind 1.
 */
package unnamed;

import java.util.List;

public final class SizePolicy implements FrameHandler {
    public static final SizePolicy ZERO_POLICY = new SizePolicy((byte) 0);
    public static final SizePolicy ONE_POLICY = new SizePolicy((byte) 1);
    public static final ModuleRegistrar CONTENT_POLICY = new ModuleRegistrar((byte) 24);
    public static final SizePolicy TWO_POLICY = new SizePolicy((byte) 2);
    public static final SizePolicy THREE_POLICY = new SizePolicy((byte) 3);
    public final byte kind;

    public SizePolicy(byte kind) {
        this.kind = kind;
    }

    @Override
    public final FrameResult measure(ViewFactory scope, List measurables, long constraints) {
        byte type = this.kind;
        ConfigKeys keys = ConfigKeys.DEFAULT_KEYS;

        switch (type) {
            case 0:
                return scope.createView(yt2.maxWidth(constraints), yt2.maxHeight(constraints), keys, new SizeMapper((byte) 22));

            case 1:
                return scope.createView(yt2.minWidth(constraints), yt2.minHeight(constraints), keys, CONTENT_POLICY);

            // Kind 2 takes the minimum on an axis only when that axis is fixed, and 0 otherwise.
            // For example, a fixed width of 100 with a loose height gives 100 by 0.
            case 2:
                return scope.createView(yt2.hasFixedWidth(constraints) ? yt2.minWidth(constraints) : 0, yt2.hasFixedHeight(constraints) ? yt2.minHeight(constraints) : 0, keys, new OffsetMapper((byte) 23));

            // Any other kind, such as THREE_POLICY, takes the maximum size as kind 0 does, but
            // uses a different handler.
            default:
                return scope.createView(yt2.maxWidth(constraints), yt2.maxHeight(constraints), keys, new DependencyModules((byte) 27));
        }
    }
}
