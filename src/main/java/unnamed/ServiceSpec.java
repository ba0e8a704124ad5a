package unnamed;

public interface ServiceSpec {
}
