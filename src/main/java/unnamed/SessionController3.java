/*
 * Session controller contract extending SessionBase with start, stop, release and a callback
 * setter; it states no call order.
 */
package unnamed;

public interface SessionController3 extends SessionBase {
    public void release();

    public void setCallback(ConverterBase mediaSessionControllerCallback);

    public void start();

    public void stop();
}
