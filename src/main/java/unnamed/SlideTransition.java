/*
 * Transition that merges a slide from the bottom or top edge, a fade and any animators in
 * transitionList into one AnimatorSet. N builds the appearing animators with each h4g's b, and O
 * builds the disappearing ones with its a; the transition values are ignored. Before returning, c
 * and d are filled from theme attributes when they are unset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class SlideTransition extends g4g {

  public final zq4 fadeTransition;
  public final h4g slideTransition;
  /**
   * Starts empty; any h4g objects it holds are added after the slide and the fade.
   */
  public final ArrayList<h4g> transitionList;

  public SlideTransition(boolean fromBottom) {
    transitionList = new ArrayList<>();
    slideTransition = new b8d(fromBottom ? Gravity.BOTTOM : Gravity.TOP);
    fadeTransition = new zq4();
  }

  public static void addAnimator(
          ArrayList<Animator> animatorList,
          h4g animator,
          ViewGroup sceneRoot,
          View view,
          boolean isAppear) {
    // Null animators are skipped. Otherwise the created Animator is appended in call order, so the
    // slide comes before the fade.
    if (animator == null) {
      return;
    }
    Animator created = isAppear ? animator.b(sceneRoot, view)
            : animator.a(sceneRoot, view);
    animatorList.add(created);
  }

  @Override
  public final Animator N(
      ViewGroup sceneRoot,
      View view,
          kue startValues) {
    return createAnimators(sceneRoot, view, true);
  }

  @Override
  public final Animator O(
      ViewGroup sceneRoot,
      View view,
          kue startValues,
          kue endValues) {
    return createAnimators(sceneRoot, view, false);
  }

  public final AnimatorSet createAnimators(
          ViewGroup sceneRoot,
          View view,
          boolean isAppear) {
    AnimatorSet set = new AnimatorSet();
    ArrayList<Animator> animatorList = new ArrayList<>();
    addAnimator(animatorList, slideTransition, sceneRoot, view, isAppear);
    addAnimator(animatorList, fadeTransition, sceneRoot, view, isAppear);

    for (h4g animator : transitionList) {
      addAnimator(animatorList, animator, sceneRoot, view, isAppear);
    }
    Context context = sceneRoot.getContext();
    // Take duration and interpolator from the theme when they were not set explicitly.
    if (c == -1L) {
      int duration = t34.W(context, R.attr.motionDurationMedium2, -1);
      // c changes only when the theme lookup yields something other than its default -1, so an
      // unresolved attribute leaves c at -1.
      if (duration != -1) {
        c = duration;
      }
    }
    pr4 defaultInterpolator = qa0.b;
    // d is filled only when null, and qa0.b is the fallback passed to the lookup.
    if (d == null) {
      d = y44.F(context, R.attr.motionEasingEmphasizedDecelerateInterpolator, defaultInterpolator);
    }
    qdf.B(set, animatorList);
    return set;
  }
}
