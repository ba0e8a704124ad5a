/*
 * A one-argument callback whose kind picks the end-screen event it reports to the view model's
 * analytics under "end_screen_last_focused". Kind 0 receives a container and reports Restart only
 * when its condition is met. Any other kind receives a Boolean and reports Like for true or
 * Dislike for false. Every path returns Unit.
 */
package unnamed;

public final class EndScreenFocusHandler implements OneArgFunction
{
    public final byte kind;
    public final PlayerPluginViewModel viewModel;

    public EndScreenFocusHandler(PlayerPluginViewModel viewModel, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object object) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        PlayerPluginViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0:
                Container container = (Container) object;
                // A null container throws here before the condition is checked.
                container.getClass();

                if (((Condition2) container).isMet()) {
                    PlayerAction action = PlayerAction.Restart;
                    viewModel.analytics.track("end_screen_last_focused", action);
                }
                return unit;
            default:
                boolean focus = ((Boolean) object).booleanValue();
                PlayerAction action = focus? PlayerAction.Like : PlayerAction.Dislike;
                viewModel.analytics.track("end_screen_last_focused", action);
                return unit;
        }
    }
}
