/*
 * Lets a generated Dagger component hand a LiveChatViewModel to a ChatInputFragment by writing it
 * straight into the fragment's viewModel field.
 */
package ru.renritec.rutubecore.ui.fragment.chat.chatInputFragment;

import dagger.MembersInjector;

import ru.renritec.rutubecore.ui.fragment.chat.LiveChatViewModel;

public final class ChatInputFragment_MembersInjector implements MembersInjector<ChatInputFragment> {
  @Override
  public void injectMembers(ChatInputFragment instance) {
  }

  public static void injectViewModel(ChatInputFragment instance, LiveChatViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
