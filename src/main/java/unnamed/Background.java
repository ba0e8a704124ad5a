package unnamed;

/** Something that releases what it holds when destroyed. */
public interface Background {
    void destroy();
}
