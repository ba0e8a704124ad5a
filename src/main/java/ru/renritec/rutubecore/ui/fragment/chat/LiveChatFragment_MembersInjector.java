/*
 * Injects LiveChatFragment's viewModel field from a provider: injectMembers asks the provider for
 * a value on each call and hands it to injectViewModel, which assigns the field directly.
 */
package ru.renritec.rutubecore.ui.fragment.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveChatFragment_MembersInjector implements MembersInjector<LiveChatFragment> {
    private final Provider<LiveChatViewModel> viewModelProvider;

    public LiveChatFragment_MembersInjector(Provider<LiveChatViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(LiveChatFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    public static void injectViewModel(LiveChatFragment instance, LiveChatViewModel viewModel) {
        instance.viewModel = viewModel;
    }

}
