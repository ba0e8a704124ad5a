/*
 * Resume point for a suspended ChannelViewModel.loadPage call, holding its label, the resumed
 * result and saved slots.
 */
package unnamed;

public final class ResultWrappingContinuation extends Continuation2 {
    int I$0;
    Object L$0;
    int label;
    Object result;
    final ChannelViewModel owner;

    public ResultWrappingContinuation(ChannelViewModel channelViewModel, Continuation2 completion) {
        super(completion);
        this.owner = channelViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed value is stored and the sign bit of label is set before loadPage is
        // re-entered with this continuation. A COROUTINE_SUSPENDED return passes through
        // unchanged, and any other value is wrapped in ResultWrapper.
        this.result = result;
        this.label |= 0x80000000;
        Object loadPage = this.owner.loadPage(0, this, null);
        return loadPage == SuspendMarker.COROUTINE_SUSPENDED ? loadPage : new ResultWrapper(loadPage);
    }
}
