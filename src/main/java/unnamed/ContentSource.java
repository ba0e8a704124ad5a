package unnamed;

public interface ContentSource {
    Object getContent();
    mke getScope();
}
