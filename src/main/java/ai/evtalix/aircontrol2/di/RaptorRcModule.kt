/*
 * Builds the version and upgrade chain and the side-loading feature loader through @Provides
 * methods, each scoped @Singleton so that one instance lives per owning component. Dagger orders
 * the calls by dependency, not by declaration. The installer feeds the loader, and the
 * VersionRepository feeds UpgradeService, so both consumers share those same instances.
 */
package ai.evtalix.aircontrol2.di

import ai.evtalix.aircontrol2.feature.version.EvtalixPackageInstaller
import ai.evtalix.aircontrol2.feature.version.version_repository.VersionRepository
import ai.evtalix.aircontrol2.feature.version.version_repository.VersionRepositoryImp
import ai.evtalix.aircontrol2.services.api.S3ApiService
import ai.evtalix.aircontrol2.services.feature_loader.DynamicFeatureLoader
import ai.evtalix.aircontrol2.services.feature_loader.SideloadDynamicFeatureLoader
import ai.evtalix.aircontrol2.services.s3.S3HelperService
import ai.evtalix.aircontrol2.services.upgrade.UpgradeService
import ai.evtalix.aircontrol2.services.upgrade.UpgradeServiceImp
import ai.evtalix.aircontrol2.util.prefs.SharedPreferencesHelper
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class RaptorRcModule {

    /**
     * Returns the interface type, so injection sites ask for VersionRepository and never see
     * VersionRepositoryImp.
     */
    @Provides
    @Singleton
    fun providesS3Repository(
        sharedPrefsHelper: SharedPreferencesHelper,
        s3ApiService: S3ApiService,
        s3HelperService: S3HelperService,
        @ApplicationContext context: Context
    ): VersionRepository = VersionRepositoryImp(
        s3ApiService = s3ApiService,
        s3HelperService = s3HelperService,
        sharedPreferencesHelper = sharedPrefsHelper,
        context = context
    )

    @Provides
    @Singleton
    fun providesUpgradeService(
        versionRepository: VersionRepository
    ): UpgradeService = UpgradeServiceImp(versionRepository)

    /**
     * The installer passed second is the singleton built below, so the loader and every other user
     * of the installer hold one object.
     */
    @Provides
    @Singleton
    fun providesDynamicFeatureLoader(
        @ApplicationContext context: Context,
        evtalixPackageInstaller: EvtalixPackageInstaller
    ): DynamicFeatureLoader = SideloadDynamicFeatureLoader(context = context, evtalixPackageInstaller)

    @Provides
    @Singleton
    fun providesRCPackageInstaller(
        s3HelperService: S3HelperService,
    ): EvtalixPackageInstaller = EvtalixPackageInstaller(
        s3HelperService = s3HelperService
    )
}
