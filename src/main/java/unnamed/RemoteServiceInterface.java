package unnamed;

/**
 * Marker type of the remote service stub RemoteProxyStub.
 */
public interface RemoteServiceInterface {
}
