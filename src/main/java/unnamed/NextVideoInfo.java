package unnamed;

/** A batched API event: the method name and the batch id it was sent in. */
public interface NextVideoInfo {
    String getApiMethod();

    String getBatchId();
}
