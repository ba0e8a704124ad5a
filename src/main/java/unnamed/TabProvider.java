package unnamed;

/** Type-only interface: TabFactory, its only user, implements it and nothing calls a member. */
public interface TabProvider {
}
