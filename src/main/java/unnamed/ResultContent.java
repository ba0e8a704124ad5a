package unnamed;

public interface ResultContent {
}
