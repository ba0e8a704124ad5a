package unnamed;

/**
 * Declares nothing of its own beyond what SliceableList brings.
 */
public interface ServerDataSource extends SliceableList {
}
