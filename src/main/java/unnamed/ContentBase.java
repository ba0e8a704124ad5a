package unnamed;

public abstract class ContentBase {
}
