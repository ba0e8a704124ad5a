/*
 * Performs one of three actions on a UniversalDialogFragment, chosen by kind when invoked.
 */
package unnamed;

import ru.renritec.common.universaldialog.core.UniversalDialogFragment;
import kotlin.Unit;

public final class DialogFunction implements NoArgAction {
    public final UniversalDialogFragment fragment;
    public final byte kind;

    @Override
    public final Object invoke() {
        // Kind 0 builds new dialog content for the fragment. Kind 1 resumes the fragment's event
        // channel with Unit, then dismisses the dialog. Every other kind returns the fragment's
        // headerContent.
        switch (kind) {
            case 0: {
                return new UniversalDialogContent(fragment);
            }

            case 1: {
                Resumable resumable = fragment.eventChannel;
                Unit jeez = Unit.INSTANCE;
                // The channel is resumed before dismissDialog(true, false) is called.
                resumable.completeResume(jeez);
                fragment.dismissDialog(true, false);
                return jeez;
            }

            default: {
                return fragment.headerContent;
            }
        }
    }

    public DialogFunction(UniversalDialogFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
