/*
 * Picks the animation spec for a size change between two keyed slots of the owning animator. It
 * looks up the target and source sizes and passes both to the owner's spec factory when one is
 * set. If no factory is set, or the factory returns null, it falls back to a fixed default tween.
 */
package unnamed;

public final class SizeAnimationSpec extends LambdaBase implements OneArgFunction {
    final SizeAnimator owner;
    final long currentSize;

    public SizeAnimationSpec(SizeAnimator sizeAnimator, long j) {
        super(1);
        this.owner = sizeAnimator;
        this.currentSize = j;
    }

    @Override
    public final Object invoke(Object o) {
        SizeChange sizeChange = (SizeChange) o;
        long targetSize;
        long sourceSize = 0;
        // When the target is the animator's current key, it uses the owner's lastSize if the
        // isUnspecified check fails for it; otherwise it uses the captured currentSize.
        if (Objects2.equal(sizeChange.getTarget(), this.owner.slots.getKey())) {
            targetSize = this.currentSize;
            if (!Millis.isUnspecified(this.owner.lastSize, -9223372034707292160L)) {
                targetSize = this.owner.lastSize;
            }
        } else {
            ValueProvider5 valueProvider5 = (ValueProvider5) this.owner.slots.entries.get(sizeChange.getTarget());
            // A target key with no entry gives size 0; the source lookup below does the same.
            targetSize = valueProvider5 != null ? ((Millis) valueProvider5.getValue()).value : 0L;
        }
        ValueProvider5 valueProvider52 = (ValueProvider5) this.owner.slots.entries.get(sizeChange.getSource());
        if (valueProvider52 != null) {
            sourceSize = ((Millis) valueProvider52.getValue()).value;
        }
        SpecHolder specHolder = (SpecHolder) this.owner.animation.getValue();
        if (specHolder != null) {
            AnimationSpec2 animationSpec2 = (AnimationSpec2) specHolder.factory.invoke(new Millis(targetSize), new Millis(sourceSize));
            if (animationSpec2 != null) {
                return animationSpec2;
            }
        }
        return AnimationSpecs2.tween$default(0.0f, 400.0f, null, 5);
    }
}
