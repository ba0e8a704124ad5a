/*
 * Starts a scene transition on a view group. A root that is already pending or not yet laid out is
 * ignored; any other root is added to the pending list. Transitions already running on that root
 * are paused. A clone of the given or default transition captures the start values. Then a
 * listener is hooked to attach-state and pre-draw events. Running transitions per root live in a
 * per-thread map reached through a weak reference.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class SceneTransitions {

    public static final DefaultTransitionSet defaultTransition = new DefaultTransitionSet();
    /**
     * Holds a WeakReference, so the map can be collected; getSceneRoots then builds a fresh empty
     * one.
     */
    public static final ThreadLocal threadSceneRoots = new ThreadLocal();
    public static final ArrayList pendingViews = new ArrayList();

    public static void beginTransition(ViewGroup sceneRoot, SceneTransition transition) {
        ArrayList arrayList = pendingViews;

        // Keeps the same root from starting twice while a transition on it is pending.
        if (arrayList.contains(sceneRoot) || !sceneRoot.isLaidOut()) {
            return;
        }

        arrayList.add(sceneRoot);

        if (transition == null) {
            transition = defaultTransition;
        }

        // Works on a clone, so captured values go into a copy and not into the given or shared
        // default instance.
        SceneTransition transitionClone = transition.clone();

        ArrayList sceneTransitions = (ArrayList) getSceneRoots().get(sceneRoot);
        if (sceneTransitions != null && sceneTransitions.size() > 0) {
            for (int i = 0; i < sceneTransitions.size(); ++i) {
                SceneTransition otherTransition = (SceneTransition) sceneTransitions.get(i);
                otherTransition.pause(sceneRoot);
            }
        }

        transitionClone.captureValues(sceneRoot, true);

        // With no tag set, a SceneAttachListener is registered and the method returns. Otherwise
        // exitCurrentScene runs instead, and no listener is added.
        if (sceneRoot.getTag(2131428853) == null) {
            sceneRoot.setTag(2131428853, null);
            SceneAttachListener listener = new SceneAttachListener();
            listener.transition = transitionClone;
            listener.sceneRoot = sceneRoot;

            sceneRoot.addOnAttachStateChangeListener(listener);

            ViewTreeObserver observer = sceneRoot.getViewTreeObserver();
            observer.addOnPreDrawListener(listener);
            return;
        }
        SceneHelper.exitCurrentScene();
    }

    public static ViewableArrayMap getSceneRoots() {
        Reference reference = (WeakReference) threadSceneRoots.get();
        if (reference != null) {
            ViewableArrayMap arrayMap = (ViewableArrayMap) reference.get();
            if (arrayMap != null) {
                return arrayMap;
            }
        }

        // Reached when no map exists yet on this thread or the earlier one was collected.
        ViewableArrayMap arrayMap = new ViewableArrayMap(0);
        threadSceneRoots.set(new WeakReference(arrayMap));
        return arrayMap;
    }
}
