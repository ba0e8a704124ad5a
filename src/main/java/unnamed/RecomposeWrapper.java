/*
 * Holds a navigation menu item together with its selected and enabled state, two value providers
 * and three callbacks. It replays them into CoreUtils.renderNavMenuItem each time invoke is called
 * with a Composer2. Nothing stored is ever modified, so repeated calls render with identical
 * inputs.
 */
package unnamed;

public final class RecomposeWrapper implements SuspendFunction2 {
    public final Combinable combinable;
    public final NavMenuItem menuItem;
    public final boolean selected;
    public final boolean enabled;
    public final ValueProvider5 primaryProvider;
    public final ValueProvider5 secondaryProvider;
    public final NoArgAction onAction;
    public final OneArgFunction onValue;
    public final NoArgAction onSecondaryAction;
    public final int changedFlags;

    public RecomposeWrapper(Combinable combinable, NavMenuItem menuItem, boolean selected, boolean enabled, ValueProvider5 primaryProvider, ValueProvider5 secondaryProvider, NoArgAction onAction, OneArgFunction onValue, NoArgAction onSecondaryAction, int changedFlags) {
        this.combinable = combinable;
        this.menuItem = menuItem;
        this.selected = selected;
        this.enabled = enabled;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
        this.onAction = onAction;
        this.onValue = onValue;
        this.onSecondaryAction = onSecondaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The stored change flags get their low bit set before normalising; for example, 6 becomes
        // 7 before FlagUtils sees it.
        int flags = FlagUtils.normalize(this.changedFlags | 1);
        Combinable combinable = this.combinable;
        NavMenuItem menuItem = this.menuItem;
        boolean selected = this.selected;
        boolean enabled = this.enabled;
        ValueProvider5 primaryProvider = this.primaryProvider;
        ValueProvider5 secondaryProvider = this.secondaryProvider;
        NoArgAction onAction = this.onAction;
        OneArgFunction onValue = this.onValue;
        NoArgAction onSecondaryAction = this.onSecondaryAction;
        // composer must be a Composer2, or the cast throws. The second invoke argument is never
        // read.
        CoreUtils.renderNavMenuItem(combinable, menuItem, selected, enabled, primaryProvider, secondaryProvider, onAction, onValue, onSecondaryAction, ((Composer2)composer), flags);
        return zff.a;
    }
}
