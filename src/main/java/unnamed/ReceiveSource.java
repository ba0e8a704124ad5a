package unnamed;

public interface ReceiveSource {
}
