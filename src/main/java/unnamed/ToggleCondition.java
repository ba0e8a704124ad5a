/*
 * Answers a yes-or-no question about the holder's offset: mode 0 asks whether it is below the
 * extent's maxValue, and any other mode asks whether it is above zero.
 */
package unnamed;

public final class ToggleCondition implements NoArgAction {
    public final byte mode;
    public final ScrollOffsetHolder holder;

    public ToggleCondition(final ScrollOffsetHolder holder, final byte mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The extent is cast to ProgressState, so mode 0 needs that type; for example,
                // offset 5 with maxValue 10 returns true.
                return this.holder.offset() < ((ProgressState) this.holder.extent).maxValue();
            default:
            {
                return this.holder.offset() > 0.0f;
            }
        }
    }
}
