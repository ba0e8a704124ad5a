/*
 * Holds a pair of packed color values, one for the container and one for its content, with value
 * equality.
 */
package unnamed;

public final class SurfaceColors2 {

  public final long containerColor;
  public final long contentColor;

  public SurfaceColors2(long containerColor, long contentColor) {
    this.containerColor = containerColor;
    this.contentColor = contentColor;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The exact class must match, and the colors are compared as raw long values.
    if (obj == null || SurfaceColors2.class != obj.getClass()) {
      return false;
    }
    SurfaceColors2 surfaceColors2 = (SurfaceColors2) obj;
    long otherContainerColor = surfaceColors2.containerColor;
    return this.containerColor == otherContainerColor && this.contentColor == surfaceColors2.contentColor;
  }

  @Override
  public int hashCode() {
    // Example: with containerColor hashing to 2 and contentColor to 5, the result is 2 * 31 + 5 =
    // 67.
    return Long.hashCode(this.contentColor) + (Long.hashCode(this.containerColor) * 31);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("SurfaceColors(containerColor=");
    builder.append(ColorValues.format(this.containerColor)).append(", contentColor=");
    return builder.append((Object) ColorValues.format(this.contentColor)).append(')').toString();
  }
}
