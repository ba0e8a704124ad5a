package unnamed;

public interface PlaybackErrorState {
}
