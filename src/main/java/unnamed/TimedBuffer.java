package unnamed;

public class TimedBuffer extends xf3 {

  /**
   * Public and mutable; this class never sets it.
   */
  public long timestampUs;

  /**
   * The mode goes to xf3 unchanged.
   */
  public TimedBuffer(int bufferReplacementMode) {
    super(bufferReplacementMode);
  }
}
