package unnamed;

public interface BaseProvider {
}
