/*
 * Holds one icon size. Equality uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
 * and Float.hashCode is consistent with that.
 */
package unnamed;

public final class IconContent {

  public final float iconSize;

  public IconContent(float iconSize) {
    this.iconSize = iconSize;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof IconContent)) {
      return false;
    }

    IconContent that = (IconContent)other;
    if (Float.compare(this.iconSize, that.iconSize) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = Float.hashCode(this.iconSize);
    return result;
  }

  @Override
  public final String toString() {
    return "Content(iconSize=" + this.iconSize + ')';
  }

}
