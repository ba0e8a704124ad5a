// Stand-in for MvpViewState of the later Moxy (com.arellomobile.mvp) releases, which Maven Central does not serve:
// the members of Moxy 1.5.5's class (same fields and behaviour, so the 1.5.5 jar's presenters use it unchanged)
// plus hasNotView(), which the generated $$State classes of the code call.
package com.arellomobile.mvp.viewstate;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import com.arellomobile.mvp.MvpView;

public abstract class MvpViewState<View extends MvpView> {
    protected ViewCommands<View> mViewCommands = new ViewCommands<>();
    protected Set<View> mViews;
    protected Set<View> mInRestoreState;
    protected Map<View, Set<ViewCommand<View>>> mViewStates;

    public MvpViewState() {
        mViews = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
        mInRestoreState = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
        mViewStates = new WeakHashMap<>();
    }

    /** True when no view is attached: the command then stays queued for the next attached view. */
    protected Boolean hasNotView() {
        return mViews == null || mViews.isEmpty();
    }

    protected void restoreState(View view, Set<ViewCommand<View>> currentState) {
        if (mViewCommands.isEmpty()) {
            return;
        }
        mViewCommands.reapply(view, currentState);
    }

    public void attachView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("Mvp view must be not null");
        }
        boolean isViewAdded = mViews.add(view);
        if (!isViewAdded) {
            return;
        }
        mInRestoreState.add(view);
        Set<ViewCommand<View>> currentState = mViewStates.get(view);
        currentState = currentState == null ? Collections.<ViewCommand<View>>emptySet() : currentState;
        restoreState(view, currentState);
        mViewStates.remove(view);
        mInRestoreState.remove(view);
    }

    public void detachView(View view) {
        mViews.remove(view);
        mInRestoreState.remove(view);
        Set<ViewCommand<View>> currentState = Collections.newSetFromMap(new WeakHashMap<ViewCommand<View>, Boolean>());
        currentState.addAll(mViewCommands.getCurrentState());
        mViewStates.put(view, currentState);
    }

    public void destroyView(View view) {
        mViewStates.remove(view);
    }

    public Set<View> getViews() {
        return mViews;
    }

    public boolean isInRestoreState(View view) {
        return mInRestoreState.contains(view);
    }
}
