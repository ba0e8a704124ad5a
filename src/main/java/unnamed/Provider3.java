package unnamed;

/** Common type of the objects that provide an app-wide value, such as the Application or its package name. */
public interface Provider3 {
}
