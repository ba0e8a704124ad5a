/*
 * Continuation for requestDeviceCode: when resumed, it stores the result, sets the sign bit of
 * label and re-enters the view model method with itself.
 */
package unnamed;

public final class OuterContinuation extends Continuation2 {
    final QrAuthViewModel viewModel;
    Object result;
    int label;

    public OuterContinuation(QrAuthViewModel viewModel, Continuation2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption rather than a first entry.
        label |= Integer.MIN_VALUE;
        return viewModel.requestDeviceCode(this);
    }
}
