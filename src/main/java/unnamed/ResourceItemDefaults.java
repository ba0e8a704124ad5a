package unnamed;

/** ResourceItem's companion object (it has no members); ResourceItem.DEFAULT holds the instance. */
public final class ResourceItemDefaults {
    public static final ResourceItemDefaults INSTANCE = new ResourceItemDefaults();

    private ResourceItemDefaults() {
    }
}
