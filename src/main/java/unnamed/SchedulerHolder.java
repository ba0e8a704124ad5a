/*
 * Holds one ComposeStateFactory built when the class loads; getScheduler returns that same
 * instance every time.
 */
package unnamed;

public abstract class SchedulerHolder {
    public static final ComposeStateFactory scheduler = new ComposeStateFactory(new DefaultDialogAction((byte) 3), (byte) 1);

    public static final ComposeStateFactory getScheduler() {
        return scheduler;
    }
}
