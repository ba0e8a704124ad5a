/*
 * A ripple node that keeps press and hover animation objects and, when G0 is called, passes itself
 * to the press animation if one is set.
 */
package unnamed;

import androidx.compose.material.ripple.RippleNode;

    public final class CustomRippleNode extends RippleNode {

        public agb pressAnimation;
        public bgb hoverAnimation;
        
        public CustomRippleNode(SourceProvider interactionSource, boolean bounded, float radius, androidx.compose.ui.graphics.ColorProducer color, NoArgAction ripple) {
            super(interactionSource, bounded, radius, color, ripple);
        }
        
        @Override
        public final void G0() {
        	// The field is read into a local once, so the null check and the call act on the same
        	// object.
        	agb animation = pressAnimation;
        	if (animation != null) {
            	animation.a(this);
            }
        }
    }
