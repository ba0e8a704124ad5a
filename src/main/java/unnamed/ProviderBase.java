package unnamed;

/** Common type of the events and states that the handlers and collectors accept. */
public interface ProviderBase {
}
