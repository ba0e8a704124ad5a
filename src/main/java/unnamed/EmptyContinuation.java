package unnamed;

public final class EmptyContinuation implements Continuation {
    @Override
    public final CoroutineContextHolder2 getContext() {
        return EmptyContext.INSTANCE;
    }

    /**
     * Results and failures passed here are dropped, and nothing is resumed.
     */
    @Override
    public final void resumeWith(Object obj) {
    }
}
