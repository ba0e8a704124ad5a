package unnamed;

/** A navigation destination, identified by its path. */
public abstract class DocumentRequest {
    public abstract String getPath();
}
