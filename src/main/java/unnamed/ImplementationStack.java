package unnamed;

public interface ImplementationStack {
}
