package unnamed;

public interface ResultProvider {
    Config getCurrent();

    /**
     * Implicitly static and final, so one Dispatcher2 is shared by every implementation.
     */
    Dispatcher2 ENCODER = new Dispatcher2((byte) 2);
}
