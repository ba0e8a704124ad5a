package unnamed;

public interface FragmentHostOwner {
}
