package unnamed;

/**
 * Contract with three operations; implementations supply key, resolve and emit.
 */
public interface Collector {
    Object resolve(nf5 block);

    qk0 getKey();

    void emit(Object obj, ly5 target);
}
