package unnamed;

public interface LongValueProvider {
    long getDurationUs();
}
