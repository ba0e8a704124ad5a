/*
 * A no-argument action bound to a SpeechRecognitionFragment, whose kind byte decides what invoke
 * returns.
 */
package unnamed;

import ru.renritec.speechrecognition.tv.internal.SpeechRecognitionFragment;
import kotlin.jvm.internal.Reflection;

public final class SpeechServiceProvider implements NoArgAction {
    public final byte kind;
    public final SpeechRecognitionFragment fragment;

    public SpeechServiceProvider(SpeechRecognitionFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        SpeechRecognitionFragment fragment = this.fragment;
        // Kind 0 resolves a SpeechRecognitionComponent from the fragment's scope on each call.
        // Every other kind returns the fragment itself.
        switch (kind) {
            case 0:
                return CoroutineScopeFactory.scopeFor(fragment).get(Reflection.getOrCreateKotlinClass(SpeechRecognitionComponent.class), null, null);
            default:
                return fragment;
        }
    }
}
