package unnamed;

/**
 * Base of AbstractFrameTask, which declares its own fields and execute().
 */
public abstract class FrameTaskBase {
}
