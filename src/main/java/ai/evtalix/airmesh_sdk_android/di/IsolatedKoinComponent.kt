package ai.evtalix.airmesh_sdk_android.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Resolves dependencies from the SDK's isolated Koin context instead of the global one.
 */
interface IsolatedKoinComponent : KoinComponent {
    /**
     * get() and inject() resolve here and throw IllegalStateException until start has run.
     */
    override fun getKoin(): Koin = IsolatedKoinContext.getKoin()
}
