/*
 * Resumes MainViewModel.loadCommunications as a coroutine step: invokeSuspend keeps the resume
 * value in result, sets the sign bit of label and calls loadCommunications again with this object,
 * returning whatever it returns, including a suspension marker.
 */
package ru.renritec.app;

import unnamed.Continuation2;

public final class MainViewModelContinuationA extends Continuation2 {
    public MainViewModelContinuationA(MainViewModel mainViewModel, Continuation2 continuation) {
        super(continuation);
        this.viewModel = mainViewModel;
    }

    final MainViewModel viewModel;

    int savedInt0;

    Object savedObject0;

    Object savedObject1;

    int label;

    Object result;

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that the call is being resumed through this continuation
        this.label |= 0x80000000;
        return this.viewModel.loadCommunications(null, this);
    }
}
