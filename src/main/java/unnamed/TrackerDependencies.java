package unnamed;

public interface TrackerDependencies {
}
