/*
 * Base for tasks holding a time, a state byte and execute().
 */
package unnamed;

public abstract class AbstractFrameTask extends FrameTaskBase {
   public long time;
   public byte state;

   public abstract void execute();
}
