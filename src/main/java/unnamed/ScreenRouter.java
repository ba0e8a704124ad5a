/*
 * Holds a scope, a banner store and banner callbacks, plus an insertion-ordered handler map and a
 * resource parser built in the constructor from the given source with an extra parser for
 * BannerPayload.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ScreenRouter {

    /**
     * Starts empty; nothing in this class adds to it.
     */
    public final LinkedHashMap handlers = new LinkedHashMap();

    public final ResourceProvider scope;

    public final BannerStore navigator;

    public final BannerCallbacks bridge;

    public final ResourceParser dispatcher;

    public ScreenRouter(ResourceParser source, ResourceProvider scope, BannerStore navigator, BannerCallbacks bridge) {
        this.scope = scope;
        this.navigator = navigator;
        this.bridge = bridge;
        // The builder is seeded from source and only the built result is kept; source itself is
        // not stored.
        ResourceParserBuilder builder = new ResourceParserBuilder(source);
        builder.register(BannerPayload.class, new AssetsJsonParser());
        this.dispatcher = builder.build();
    }
}
