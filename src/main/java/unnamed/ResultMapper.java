package unnamed;
import com.google.common.util.concurrent.ListenableFuture;

public interface ResultMapper {
    /**
     * Turns a resource into a future, so callers can chain asynchronous mapping.
     */
    ListenableFuture apply(Object resource);
}
