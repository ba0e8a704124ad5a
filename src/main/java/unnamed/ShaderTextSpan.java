/*
 * Text span that applies an alpha and a shader, derived from state, to the paint whenever the text
 * is drawn.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class ShaderTextSpan extends CharacterStyle implements UpdateAppearance {
    public final float alpha;
    public final ShaderBrush font;
    public final DerivedState shader;
    public final FocusState shaderState;

    public ShaderTextSpan(ShaderBrush font, float alpha) {
        this.font = font;
        this.alpha = alpha;
        this.shaderState = androidx.compose.runtime.j.e(new Size3(9205357640488583168L));
        // The shader is a derived value computed from this span through DispatchingInvoker.
        this.shader = DerivedStateFactory.create(new DispatchingInvoker(this, (byte) 3));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        ViewModelExtensions.applyAlpha(textPaint, this.alpha);
        // The alpha is applied before the shader, and the shader is read from the derived value on
        // each draw.
        textPaint.setShader((Shader) this.shader.getValue());
    }
}
