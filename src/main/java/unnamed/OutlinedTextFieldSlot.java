/*
 * Builds the content of an outlined text field: it receives the inner text field, a Compose
 * composer and change bits, then lays the field out with the stored settings. The constructor
 * captures every setting once; invoke forwards them to OutlinedTextFieldLayout together with a
 * remembered VisualTransformationSlot lambda built from enabled, singleLine, keyboardOptions,
 * interactionSource and visualTransformation.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.layout.ContentScale;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;
public final class OutlinedTextFieldSlot implements Function3 {
    public final boolean enabled;
    public final boolean readOnly;
    public final AlignmentHolder textStyle;
    public final ContentScale visualTransformation;
    public final InteractionSourceRef interactionSource;
    public final SuspendFunction2 leadingIcon;
    public final SuspendFunction2 label;
    public final SuspendFunction2 trailingIcon;
    public final ColorScheme keyboardOptions;
    public final String value;
    public final boolean singleLine;
    public final SuspendFunction2 placeholder;

	public OutlinedTextFieldSlot(String value, boolean enabled, boolean readOnly, AlignmentHolder textStyle, ColorScheme keyboardOptions, boolean singleLine, SuspendFunction2 label, SuspendFunction2 placeholder, SuspendFunction2 leadingIcon, SuspendFunction2 trailingIcon, ContentScale visualTransformation, InteractionSourceRef interactionSource) {
		this.value = value;
		this.enabled = enabled;
		this.readOnly = readOnly;
		this.textStyle = textStyle;
		this.keyboardOptions = keyboardOptions;
		this.singleLine = singleLine;
		this.label = label;
		this.placeholder = placeholder;
		this.leadingIcon = leadingIcon;
		this.trailingIcon = trailingIcon;
		this.visualTransformation = visualTransformation;
		this.interactionSource = interactionSource;
	}

	@Override
	public final Object invoke(Object object, Object object2, Object object3) {
		SuspendFunction2 innerTextField = (SuspendFunction2)object;
		androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)object2;
		int intValue = (Integer)object3;
		// When the bits valued 2 and 4 are both clear, the result of h on innerTextField sets 4 if
		// true and 2 if false.
		if ((intValue & 6) == 0) {
			intValue |= ((ComposerImpl)composer2).h(innerTextField) ? 4 : 2;
		}
		// Masks the bits 1, 2 and 16 (0x13); 18 means 2 and 16 set with the force bit clear, the
		// only case where the body may be skipped. Example: intValue 2 gives 2, so it runs; 18
		// gives 18, so it may skip.
		boolean shouldRun = (intValue & 0x13) != 18;
		ComposerImpl composer = (ComposerImpl)composer2;
		if (composer.shouldExecute(shouldRun, intValue & 1)) {
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventStart("androidx.compose.material.OutlinedTextField.<anonymous> (OutlinedTextField.kt:382)");
			}

			OutlinedTextFieldLayout layout = OutlinedTextFieldLayout.INSTANCE;
			ComposableContent composableLambdaInstance = ComposableLambdaKt.rememberComposableLambda(-1118701585, true, new VisualTransformationSlot(this.enabled, this.singleLine, this.keyboardOptions, this.interactionSource, this.visualTransformation), composer, 54);
			// intValue << 3 & 0x70 moves innerTextField's change bits into the 16 to 64 range of
			// the callee's first change word; 4 becomes 32, for example.
			layout.layout(this.value, innerTextField, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.singleLine, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.visualTransformation, this.interactionSource, null, composableLambdaInstance, composer, intValue << 3 & 0x70, 221184, 8192);
			if (ComposeTracer.isTraceInProgress()) {
				ComposeTracer.traceEventEnd();
			}
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.a;
	}
}
