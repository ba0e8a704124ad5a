package unnamed

import org.koin.dsl.module
import ru.renritec.common.gid.api.GidManager
import ru.renritec.common.gid.manager.SdklessGidManager

/** What the phone player screen (opened from the root) resolves and no module of the start binds. */
val mplayerGraphModule = module {
    // The GID sign-in state the phone player UI watches (GidManagerImpl stands on the GID SDK, out of the build).
    single<GidManager> { SdklessGidManager() }
}
