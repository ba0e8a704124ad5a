package unnamed;

public interface ContentDrawNode {
}
