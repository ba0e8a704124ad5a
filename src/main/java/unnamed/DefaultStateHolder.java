/*
 * Holds a primary and a secondary DiagnosticsState, which the constructor both sets to
 * DiagnosticsState.DEFAULT; both fields stay public and reassignable.
 */
package unnamed;

public final class DefaultStateHolder {
    public DiagnosticsState primary;
    public DiagnosticsState secondary;

    static {
        DefaultStateHolder holder = new DefaultStateHolder();
        holder.secondary = holder.primary = DiagnosticsState.DEFAULT;
    }

    public DefaultStateHolder() {
        DiagnosticsState initial = DiagnosticsState.DEFAULT;
        this.secondary = primary = DiagnosticsState.DEFAULT;
    }
}
