package unnamed;

public interface ResultMapper {
    /**
     * Maps a loaded resource to a Delayed2 result.
     */
    Delayed2 apply(Object resource);
}
