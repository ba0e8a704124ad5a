package unnamed;

/**
 * What a SizedSurface hands out as its overlay; the surfaces of the tree have none (null).
 */
public interface SurfaceAction {
}
