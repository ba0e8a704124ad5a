package com.arellomobile.mvp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application's Moxy registry, which moxy-compiler writes for the app and which Moxy's presenters, view
 * commands and MvpProcessor call. No processor runs here, so the registry finds the generated classes the tree
 * holds under the names the compiler gives them: {@code Presenter$$ViewStateProvider} beside each presenter,
 * {@code View$$PresentersBinder} beside each view that injects presenters; strategies are shared instances.
 */
public final class MoxyReflector {
  private static final Object NONE = new Object();

  private static final Map<Class<?>, Object> sViewStateProviders = new ConcurrentHashMap<>();

  private static final Map<Class<?>, Object> sPresenterBinders = new ConcurrentHashMap<>();

  private static final Map<Class<?>, Object> sStrategies = new ConcurrentHashMap<>();

  public MoxyReflector() {
  }

  public static Object getViewState(Class<?> presenterClass) {
    Object provider = sViewStateProviders.computeIfAbsent(presenterClass,
        c -> generated(c, "$$ViewStateProvider"));
    return provider == NONE ? null : ((ViewStateProvider) provider).getViewState();
  }

  /** The binders of the class and of its superclasses, or null when none of them injects presenters. */
  @SuppressWarnings("unchecked")
  public static List<Object> getPresenterBinders(Class<?> delegated) {
    Object binders = sPresenterBinders.computeIfAbsent(delegated, c -> {
      List<Object> found = new ArrayList<>();
      for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
        Object binder = generated(k, "$$PresentersBinder");
        // A Moxy 2 binder (the rutubecore main, tabs and feed screens) is its own delegate's, not this one's.
        if (binder instanceof PresenterBinder) {
          found.add(binder);
        }
      }
      return found.isEmpty() ? NONE : Collections.unmodifiableList(found);
    });
    return binders == NONE ? null : (List<Object>) binders;
  }

  public static Object getStrategy(Class<?> strategyClass) {
    return sStrategies.computeIfAbsent(strategyClass, MoxyReflector::instantiate);
  }

  private static Object generated(Class<?> owner, String suffix) {
    Class<?> generatedClass;
    try {
      generatedClass = Class.forName(owner.getName() + suffix, true, owner.getClassLoader());
    } catch (ClassNotFoundException e) {
      return NONE;
    }
    return instantiate(generatedClass);
  }

  private static Object instantiate(Class<?> type) {
    try {
      return type.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + type.getName(), e);
    }
  }
}
