package unnamed;

/**
 * Marker type of the remote service binder RemoteBinder.
 */
public interface RemoteService {
}
