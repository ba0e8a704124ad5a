/*
 * Captures the arguments of a speech recognition button composable so that it can be invoked again
 * later. invoke treats its first argument as the Composer and only null-checks the Integer second
 * argument. It then calls CommonUtils.drawSpeechRecognitionButton with the stored fields. The
 * changed flags passed on are flagsValue with bit 1 forced on and then run through
 * updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SpeechRecognitionStateInvoker implements SuspendFunction2 {
    public final Combinable modifier;
    public final ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel recognizerHolder;
    public final FocusRequester focusRequester;
    public final boolean enabledFlag;
    public final boolean visibleFlag;
    public final float alphaValue;
    public final NoArgAction action;
    public final int flagsValue;
    public final byte changedBits;

    public SpeechRecognitionStateInvoker(Combinable modifier, ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel recognizerHolder, FocusRequester focusRequester, boolean enabledFlag, boolean visibleFlag, float alphaValue, NoArgAction action, int flagsValue, int changedBits) {
        this.modifier = modifier;
        this.recognizerHolder = recognizerHolder;
        this.focusRequester = focusRequester;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;
        this.alphaValue = alphaValue;
        this.action = action;
        this.flagsValue = flagsValue;
        // Narrowed to a byte, so values above 127 wrap; for example, 200 is stored as -56.
        this.changedBits = (byte) changedBits;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer2 composer = (Composer2) o;
        ((Integer) o1).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.flagsValue | 1);
        CommonUtils.drawSpeechRecognitionButton(this.modifier, this.recognizerHolder, this.focusRequester, this.enabledFlag, this.visibleFlag, this.alphaValue, this.action, composer, flags, this.changedBits);
        return Unit.INSTANCE;
    }
}
