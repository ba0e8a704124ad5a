package unnamed;

public interface ApiBatchEvent {
    String getApiMethod();
    String getBatchId();
}
