/*
 * Dagger module, installed in the singleton component, that binds WorkManager.
 */
package ai.evtalix.aircontrol2.di

import android.content.Context

import androidx.work.WorkManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Provides the WorkManager that AutoImportService schedules the auto import worker with.
 */
@Module
@InstallIn(SingletonComponent::class)
class AutoImportModule {

    @Provides
    @Singleton
    fun providesWorkManager(
        @ApplicationContext context: Context
    ): WorkManager {
        // getInstance returns the process-wide WorkManager.
        return WorkManager.getInstance(context)
    }
}
