/*
 * Looks up a player plugin: invoke scans the plugins list reached through manager.host.state, in
 * order, and returns the first entry of the requested type. Selector 0 looks for a
 * PlaybackLockController, and any other selector looks for a PlayerClientPlugin.
 */
package unnamed;

import java.util.Iterator;

public final class PluginLookup implements NoArgAction {
    public final byte selector;
    public final AnnotationManager manager;

    public PluginLookup(AnnotationManager manager, byte selector) {
        this.selector = selector;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        byte selector = this.selector;
        AnnotationManager manager = this.manager;
        PlayerAwareComponent plugin = null;
        switch (selector) {
            case 0:
                {
                    // The loop leaves next null when the list runs out and otherwise stops at the
                    // first match, so among duplicates the earliest in the list wins.
                    Iterator it = manager.host.state.plugins.iterator();
                    Object next;
                    do {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                    } while (!((PlayerAwareComponent) next instanceof PlaybackLockController));
                    PlaybackLockController lockController = (PlaybackLockController) (!(next instanceof PlaybackLockController) ? null : next);
                    if (lockController != null) {
                        plugin = lockController;
                    } else {
                        // With no match, MultiAdapter.throwIllegalStateMessage is called with the
                        // class name followed by " plugin not attached to the player".
                        MultiAdapter.throwIllegalStateMessage(CommonUtils2.concatClassName(PlaybackLockController.class, " plugin not attached to the player"));
                    }
                    return plugin;
                }
            default:
                {
                    // Same scan as case 0, but for PlayerClientPlugin.
                    Iterator it2 = manager.host.state.plugins.iterator();
                    Object next2;
                    do {
                        if (!it2.hasNext()) {
                            next2 = null;
                            break;
                        }
                        next2 = it2.next();
                    } while (!((PlayerAwareComponent) next2 instanceof PlayerClientPlugin));
                    PlayerClientPlugin clientPlugin = (PlayerClientPlugin) (!(next2 instanceof PlayerClientPlugin) ? null : next2);
                    if (clientPlugin != null) {
                        plugin = clientPlugin;
                    } else {
                        MultiAdapter.throwIllegalStateMessage(CommonUtils2.concatClassName(PlayerClientPlugin.class, " plugin not attached to the player"));
                    }
                    return plugin;
                }
        }
    }
}
