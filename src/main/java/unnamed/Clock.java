package unnamed;

public interface Clock {
    Instant now();
}
