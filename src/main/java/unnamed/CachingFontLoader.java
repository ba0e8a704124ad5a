/*
 * Loads fonts through a shared cache guarded by the holder's primary lock. A valid cached entry is
 * returned directly and an invalid one is evicted. Loading itself happens outside the lock,
 * through a DispatchFunction. Afterwards the result is stored only if no entry appeared in the
 * meantime and the result is valid. loadWithScale first shifts the requested weight by the
 * configured scale, then goes through the same path.
 */
package unnamed;

public final class CachingFontLoader implements FontLoader {
    public final MultiTypeHolder3 cacheHolder;
    public final DispatchingFunction2 dispatcher;
    public final Resolver fontSource;
    public final ProxyHolder proxyHolder;
    public final ScaleConfig scaleSource;
    public final ScopeOwner scopeOwner;

    public CachingFontLoader(Resolver resolver, ScaleConfig scaleConfig) {
        MultiTypeHolder3 cache = FontDefaults.cache;
        ScopeOwner scopeOwner = new ScopeOwner(FontDefaults.scope);
        ProxyHolder proxyHolder = new ProxyHolder((byte) 4);
        this.fontSource = resolver;
        this.scaleSource = scaleConfig;
        this.cacheHolder = cache;
        this.scopeOwner = scopeOwner;
        this.proxyHolder = proxyHolder;
        this.dispatcher = new DispatchingFunction2(this, (byte) 13);
    }

    public final mdf loadFont(final jdf fontRequest) {
        final MultiTypeHolder3 multiTypeHolder3 = this.cacheHolder;
        DispatchFunction dispatchFunction = new DispatchFunction(this, fontRequest, (byte) 2);
        // The lock covers only the cache lookup and the store, not the load. Two threads asking
        // for the same request can therefore both load it. Only the first valid result is cached,
        // and each caller still receives its own result.
        synchronized (multiTypeHolder3.primary) {
            mdf cached = (mdf) ((yt7) multiTypeHolder3.secondary).get(fontRequest);
            if (cached != null) {
                if (cached.isValid()) {
                    return cached;
                }
                ((yt7) multiTypeHolder3.secondary).remove(fontRequest);
            }
        }
        mdf loaded;
        try {
            loaded = (mdf) dispatchFunction.invoke(new DispatchFunction(multiTypeHolder3, fontRequest, (byte) 14));
        } catch (Exception e) {
            // A load failure is handed to pp5 with the message "Could not load font". The null
            // return is reached only if that call returns.
            pp5.throwIllegalStateWithCauseMsg("Could not load font", e);
            return null;
        }
        synchronized (multiTypeHolder3.primary) {
            if (((yt7) multiTypeHolder3.secondary).get(fontRequest) == null && loaded.isValid()) {
                ((yt7) multiTypeHolder3.secondary).put(fontRequest, loaded);
            }
        }
        return loaded;
    }

    public final mdf loadWithScale(GenericFontFamilies genericFontFamilies, ia5 fontWeight, int i, int i2) {
        ia5 fontWeight2;
        int i3 = this.scaleSource.scale;
        // A scale of 0 or Integer.MAX_VALUE leaves the weight unchanged. Any other scale is added
        // to the weight and the sum is passed to Objects2.clamp with bounds 1 and 1000. For
        // example, weight 400 with scale 300 gives 700.
        if (i3 != 0 && i3 != Integer.MAX_VALUE) {
            fontWeight2 = new ia5(Objects2.clamp(fontWeight.weight + i3, 1, 1000));
        } else {
            fontWeight2 = fontWeight;
        }
        return loadFont(new jdf(genericFontFamilies, fontWeight2, i, i2, null));
    }
}
