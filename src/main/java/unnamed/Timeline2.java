package unnamed;

public interface Timeline2 extends TimeSource {
    long adjust(long j);

    long getDuration();

    int getSize();
}
