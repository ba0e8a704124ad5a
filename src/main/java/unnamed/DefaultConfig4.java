/*
 * Builds a single shared MultiTypeHolder3 once, at class load, from a new ValueProvider and
 * ValueDispatcher.
 */
package unnamed;

public abstract class DefaultConfig4 {
  public static final MultiTypeHolder3 defaultConfig;

  static {
      ValueProvider provider = new ValueProvider((byte)10);
      ValueDispatcher dispatcher = new ValueDispatcher((byte)7);
      defaultConfig = new MultiTypeHolder3(provider, dispatcher, (byte)15);
  }
}
