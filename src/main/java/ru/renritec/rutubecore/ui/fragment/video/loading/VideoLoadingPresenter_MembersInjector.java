/*
 * Gives a VideoLoadingPresenter its Android Context: the constructor keeps a Dagger provider, and
 * each injectMembers call fetches a context from it and writes it straight into the presenter's
 * context field through the static setter.
 */
package ru.renritec.rutubecore.ui.fragment.video.loading;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class VideoLoadingPresenter_MembersInjector implements MembersInjector<VideoLoadingPresenter> {
    private final Provider<Context> contextProvider;

    public VideoLoadingPresenter_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(VideoLoadingPresenter instance) {
        injectContext(instance, contextProvider.get());
    }

    public static void injectContext(VideoLoadingPresenter instance, Context context) {
        instance.context = context;
    }
}
