/*
 * Hands a RecyclerScrollListener a dagger Lazy wrapper around its ScrollEventHandler instead of
 * the handler itself. injectMembers takes the Lazy from the provider and stores it, so the handler
 * is built only when the listener first calls get on it. That Lazy then returns the same handler
 * on every later call.
 */
package ru.renritec.rutubecore.ui.listeners.recycler;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class RecyclerScrollListener_MembersInjector implements MembersInjector<RecyclerScrollListener> {
    private final Provider<Lazy<ScrollEventHandler>> eventReducerProvider;

    public RecyclerScrollListener_MembersInjector(
            Provider<Lazy<ScrollEventHandler>> eventReducerProvider) {
        this.eventReducerProvider = eventReducerProvider;
    }

    @Override
    public void injectMembers(RecyclerScrollListener instance) {
        injectEventReducer(instance, eventReducerProvider.get());
    }

    public static void injectEventReducer(RecyclerScrollListener instance,
                                          Lazy<ScrollEventHandler> eventReducer) {
        instance.eventReducer = eventReducer;
    }
}
