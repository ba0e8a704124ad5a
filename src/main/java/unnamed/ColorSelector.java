/*
 * Picks a button color from a colors set, based on whether an enabling condition holds and whether
 * a state flag is set; the condition and flag are read fresh on each call.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.runtime.State;

public final class ColorSelector implements ColorSupplier {
  public final byte kind;
  public final NoArgAction condition;
  public final TvButtonColors colors;
  public final State flag;

  public ColorSelector(NoArgAction condition, TvButtonColors colors, State flag, byte kind) {
    this.kind = kind;
    this.condition = condition;
    this.colors = colors;
    this.flag = flag;
  }

  @Override
  public final long getColor() {
    byte b = this.kind;
    State flag = this.flag;
    NoArgAction condition = this.condition;
    TvButtonColors colors = this.colors;
    // All kind values share one rule: a false condition gives the disabled content color,
    // otherwise a true flag gives the focused container color and a false one the plain container
    // color, so condition true and flag false yields containerColor.
    switch (b) {
      case 0:
        return !((Boolean) condition.invoke()).booleanValue()
            ? colors.disabledContentColor
            : ((Boolean) flag.getValue()).booleanValue()
                ? colors.focusedContainerColor
                : colors.containerColor;
      case 1:
        return !((Boolean) condition.invoke()).booleanValue()
            ? colors.disabledContentColor
            : ((Boolean) flag.getValue()).booleanValue()
                ? colors.focusedContainerColor
                : colors.containerColor;
      default:
        return !((Boolean) condition.invoke()).booleanValue()
            ? colors.disabledContentColor
            : ((Boolean) flag.getValue()).booleanValue()
                ? colors.focusedContainerColor
                : colors.containerColor;
    }
  }
}
