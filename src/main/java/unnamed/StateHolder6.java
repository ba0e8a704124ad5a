package unnamed;

/**
 * Holds a list builder created along with the holder.
 */
public final class StateHolder6 {
    public final VarargsArrayBuilder state = AbstractImmutableList.builder();
}
