/*
 * No-argument action that sets clickFlag on its AnimationState2 target to false and returns Unit.
 * Type 0 and every other type take the same path.
 */
package unnamed;

public final class ResetFlagAction implements NoArgAction {
    public final byte type;
    public final AnimationState2 target;

    public ResetFlagAction(AnimationState2 anim, byte type) {
        this.type = type;
        this.target = anim;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AnimationState2 target = this.target;
        switch (type) {
            case 0:
                target.clickFlag = false;
                return unit;
            default:
                target.clickFlag = false;
                return unit;
        }
    }
}
