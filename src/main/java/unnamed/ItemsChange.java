package unnamed;

public interface ItemsChange {
}
