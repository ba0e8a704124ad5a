/*
 * Holds the resume state of a suspending fetchRecommendations call, namely the delivered result
 * and a label. On resume it stores the result and calls the repository method again, passing
 * itself back in.
 */
package ru.renritec.tv.feature.recommendations;

import unnamed.Continuation2;

public final class RecommendationsContinuation extends Continuation2 {
    final RecommendationsRepositoryImpl repository;
    Object result;
    int label;

    public RecommendationsContinuation(RecommendationsRepositoryImpl repository, Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its lower bits before fetchRecommendations is
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchRecommendations(this);
    }
}
