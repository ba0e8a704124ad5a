package unnamed;

/** Common type of the request error events. */
public abstract class RequestError {
}
