package ru.renritec.app;

import unnamed.Continuation2;

/**
 * Resumption state for MainViewModel.updateSearchState. The one saved field keeps a local across
 * suspension, and label marks the resume point.
 */
public final class MainViewModelContinuationB extends Continuation2 {
    public MainViewModelContinuationB(MainViewModel mainViewModel, Continuation2 continuation) {
        super(continuation);
        this.viewModel = mainViewModel;
    }

    final MainViewModel viewModel;

    Object savedObject0;

    int label;

    Object result;

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that the call is being resumed through this continuation
        this.label |= 0x80000000;
        return this.viewModel.updateSearchState(null, this);
    }
}
