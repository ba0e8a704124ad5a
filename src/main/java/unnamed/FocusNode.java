package unnamed;

/**
 * A focus node that can move focus on in a direction (a FocusDirection value); true when focus moved.
 */
public interface FocusNode {
    boolean moveFocus(int focusDirection);
}
