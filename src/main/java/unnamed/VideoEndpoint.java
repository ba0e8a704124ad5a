package unnamed;

public abstract class VideoEndpoint {
    public abstract String getPath();
}
