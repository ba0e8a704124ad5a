package unnamed;

/**
 * The model a design-system view ({@link BaseModelView}) renders. Written from its callers (the
 * ru.allevex button views and their models).
 */
public interface Model {
}
