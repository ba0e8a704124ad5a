/*
 * Wraps the scope's VideoProgressManager in a new RenritecPlayerProgressManager.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

/**
 * The content provider plugins ask for this RenritecPlayerProgressManager type, and it wraps the
 * shared VideoProgressManager.
 */
class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault19 :
	Lambda<RenritecPlayerProgressManager>(
    2
), Function2<Scope, InstanceParams, RenritecPlayerProgressManager> {
    /**
     * Only this one dependency is read, and the parameters holder is ignored. A missing
     * VideoProgressManager binding fails the whole creation.
     */
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecPlayerProgressManager {
        return RenritecPlayerProgressManager(
            scope.get(VideoProgressManager::class, null, null) as VideoProgressManager,
        )
    }
}
