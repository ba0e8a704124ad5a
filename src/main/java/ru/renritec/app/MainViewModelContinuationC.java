package ru.renritec.app;

import unnamed.Continuation2;

/**
 * Resumption state for MainViewModel.canRetryCommunication. It keeps no locals, only the resume
 * label and the last result.
 */
public final class MainViewModelContinuationC extends Continuation2 {
    public MainViewModelContinuationC(MainViewModel mainViewModel, Continuation2 continuation) {
        super(continuation);
        this.viewModel = mainViewModel;
    }

    final MainViewModel viewModel;

    int label;

    Object result;

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that the call is being resumed through this continuation
        this.label |= 0x80000000;
        return this.viewModel.canRetryCommunication(this);
    }
}
