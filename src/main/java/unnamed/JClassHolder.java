package unnamed;

/**
 * A holder of a Java class, as ClassKeyWrapper is.
 */
public interface JClassHolder {
    Class getJClass();
}
