package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.MediaSessionPlayerBuilder
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionPlugin
import ru.renritec.player.plugin.renritec.endscreen.VideoEndScreenPlugin
import ru.renritec.player.plugin.renritec.live.RenritecPlayerLivePlugin
import ru.renritec.player.plugin.renritec.playlist.RenritecTvPlaylistPlayerContentProviderPlugin
import ru.renritec.player.plugin.renritec.serialcontent.SerialContentPlugin
import ru.renritec.player.plugin.renritec.shorts.RenritecShortsContentProviderPlugin
import ru.renritec.player.plugin.renritec.stub.RenritecPlayerStubPlugin
import ru.renritec.player.plugin.renritec.video.tv.RenritecTvPlayerContentProviderPlugin
import ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPlugin
import ru.renritec.player.tv.TvPlaybackService

/** What builds the phone's session player (the root's player delegate builds it on the first open video). */
val mplayer2GraphModule = module {
    // The phone's session player builder: over the build's one mediasession playback service (the phone's own
    // RenritecPlaybackService is on the older core service, which cannot host the content plugin's service half),
    // with the start's Renritec content plugin, whose client half starts a video by its id, and (mdesc) the phone's
    // description plugin, which shows the open video's info under the player; (plnext) the playlist content plugin, whose
    // client half plays a playlist on from its started video (its service half is the playback service's own); (plstub) the
    // start's stub plugin, whose client half tells the screen the stub of a video whose play options are one, with the playback
    // locker its age-restriction holder locks and unlocks playback through (as the TV player adds both); (endscreen) the phone's end
    // screen plugin, whose client half shows the end screen when the service's half tells it the video ended; (serial) the
    // serial content plugin, whose client half starts the episode selected in the serial manager; (mseek) the live plugin (as
    // the TV player adds it), whose client half gives the seek controls the live type (the chapters and preview images they
    // read from the start's player events holder, which the service's half fills); (bgplay) the background playback plugin,
    // whose manager pauses the player going to the background where background playback is not allowed, and the UI mode
    // plugin, the player's picture-in-picture handler.
    factory { MediaSessionPlayerBuilder(androidContext(), TvPlaybackService::class.java).apply { addPlugin(get<RenritecTvPlayerContentProviderPlugin>()); addPlugin(get<RenritecDescriptionPlugin>()); addPlugin(get<RenritecShortsContentProviderPlugin>()); addPlugin(get<RenritecTvPlaylistPlayerContentProviderPlugin>()); addPlugin(get<RenritecPlayerStubPlugin>()); addPlugin(PlaybackLockerPlugin); addPlugin(get<VideoEndScreenPlugin>()); addPlugin(get<SerialContentPlugin>()); addPlugin(get<RenritecPlayerLivePlugin>()); addPlugin(get<MediaSessionPlayerPlugin>(named("backgroundPlayback"))); addPlugin(get<MediaSessionPlayerPlugin>(named("uiMode"))) } }
}
