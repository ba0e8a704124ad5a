package unnamed;

public interface NextVideoInfo {
    String getApiMethod();
    String getBatchId();
}
