package unnamed;

public interface PayResult {
}
