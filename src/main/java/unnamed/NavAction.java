package unnamed;

public abstract class NavAction {
}
