/*
 * Two-argument callback whose behaviour classId chooses. Id 0 treats the arguments as a position
 * and a FeedItemGroup and launches a SectionItemJob in the view model's scope. Any other id passes
 * an event and a map to the view model's onEvent. Both branches return zff.a.
 */
package unnamed;

import java.util.Map;

import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment;

public final class ShowcaseFragmentHandler implements SuspendFunction2 {
    public final byte classId;
    public final ShowcaseFragment fragment;

    public ShowcaseFragmentHandler(ShowcaseFragment showcaseFragment, byte b) {
        this.classId = b;
        this.fragment = showcaseFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                // The casts throw ClassCastException on other argument types, and a null position
                // throws NullPointerException on unboxing.
                int position = (Integer) obj;
                FeedItemGroup group = (FeedItemGroup) obj2;
                ShowcaseViewModel viewModel = this.fragment.getViewModel();
                ShowcaseItemCallback callback = new ShowcaseItemCallback(this.fragment, position, (byte) 4);
                ShowcaseSection section = viewModel.getSection();
                // only react to groups that belong to the current section
                if (section != null && section.containsGroup(group)) {
                    // The job gets the section read above and a ShowcaseItemCallback for the same
                    // fragment and position.
                    CoroutineHelper.launch(viewModel.scope, null, null,
                            new SectionItemJob(viewModel, position, section, group, callback, null), 3);
                }
                return zff.a;
            }
            // Every classId other than 0 takes this branch.
            default: {
                ShowcaseEvent event = (ShowcaseEvent) obj;
                Map map = (Map) obj2;
                this.fragment.getViewModel().onEvent(event, map);
                return zff.a;
            }
        }
    }
}
