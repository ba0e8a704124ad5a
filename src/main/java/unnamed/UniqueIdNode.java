/*
 * Node whose id is generated once at construction; getUniqueId returns that same id on every call.
 */
package unnamed;

public final class UniqueIdNode extends SpeedProfileBase {
    private final String uniqueId;

    public UniqueIdNode(FeedConfig feedConfig) {
        super(null, ResourceKind.DEFAULT, null, null, null);
        feedConfig.getClass();
        ResourceItem.INSTANCE.getClass();
        this.uniqueId = IdGenerator.newId();
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }
}
