/*
 * Abstract holder of one int constant, NONE, set to 0 when the class initializes.
 */
package unnamed;

public abstract class PlaybackConstants
{
  public static final int NONE;

  static
  {
    NONE = 0;
    PlaybackConstants.class.getClassLoader();
  }

}
