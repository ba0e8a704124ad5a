/*
 * Continuation frame for VideoCodecProbe.getAv1DecoderInfos, holding two ints and an object across
 * suspensions; on resume it stores the result, sets label's top bit and re-enters.
 */
package unnamed;

public final class SuspendContinuation17 extends Continuation2 {
  int savedInt0;
  int savedInt1;
  Object savedObject;
  int label;
  Object result;
  final VideoCodecProbe owner;

  public SuspendContinuation17(VideoCodecProbe owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.getAv1DecoderInfos((Continuation2)this);
  }
}
