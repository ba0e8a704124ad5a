package unnamed;

public interface EventListener3 {

    void onEvent(
            long timeUs,
            Mp4BoxReader box
    );
}
