package ai.evtalix.aircontrol2.feature.version.version_repository

import ai.evtalix.aircontrol2.MainApplication
import ai.evtalix.aircontrol2.di.FeatureEntryPoint
import ai.evtalix.aircontrol2.feature.version.ApkProgressDialogViewModel
import ai.evtalix.aircontrol2.feature.version.model.S3BucketContent
import ai.evtalix.aircontrol2.host.AndroidKeyStoreStandIn
import ai.evtalix.aircontrol2.services.api.S3ApiService
import ai.evtalix.aircontrol2.services.api.s3.models.S3BucketContentDto
import ai.evtalix.aircontrol2.services.s3.S3HelperService
import ai.evtalix.aircontrol2.services.s3.S3HelperServiceImp
import ai.evtalix.aircontrol2.util.S3FileItem

import dagger.hilt.android.EntryPointAccessors

import java.io.File

import kotlinx.coroutines.runBlocking

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import retrofit2.Response

/**
 * The app upgrade check behind the upgrade dialog: the newest APK in the upgrade bucket against the installed
 * version, and its download. The bucket is a fake of the S3 helper; the rest is the app's own.
 */
@RunWith(RobolectricTestRunner::class)
class VersionRepositoryImpTest {

    @Before
    fun keyStore() = AndroidKeyStoreStandIn.install()

    private val app by lazy { RuntimeEnvironment.getApplication() as MainApplication }
    private val entryPoint by lazy { EntryPointAccessors.fromApplication(app, FeatureEntryPoint::class.java) }

    private class Bucket(private val keys: List<String>?) : S3HelperService {
        val downloaded = mutableListOf<String?>()

        override suspend fun downloadFile(file: S3FileItem, destinationPath: String, progressCallback: (Long, Long) -> Unit): Result<String> {
            downloaded += file.key
            progressCallback(50L, 100L)
            return Result.success("$destinationPath/app.apk")
        }

        override suspend fun getFiles(): Result<S3BucketContent> =
            keys?.let { Result.success(S3BucketContent(files = it.map { key -> S3FileItem(key, null, null) })) }
                ?: Result.failure(Exception("offline"))
    }

    private fun repository(installed: String, bucket: Bucket): VersionRepositoryImp {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = installed
        return VersionRepositoryImp(entryPoint.s3ApiService(), bucket, entryPoint.sharedPreferencesHelper(), app)
    }

    private val keys = listOf("apk/v3.11.0.700.apk", "apk/v3.12.0.1.apk", "apk/v3.9.0.999.apk", "modules/feature.zip", "apk/notes.apk")

    // The dialog offers the numerically newest APK and downloads it, reporting progress.
    @Test
    fun newestApkIsOfferedAndDownloaded() = runBlocking {
        val bucket = Bucket(keys)
        val repository = repository("3.11.0.695", bucket)

        assertEquals("3.12.0.1", repository.initCheckForUpdates())
        val path = ApkProgressDialogViewModel(app, repository, entryPoint.sharedPreferencesHelper()).downloadApk()

        assertEquals(listOf<String?>("apk/v3.12.0.1.apk"), bucket.downloaded)
        assertEquals("${app.cacheDir.absolutePath}/apk/app.apk", path)
        assertEquals(0.5, repository.downloadProgress.value, 0.0)
    }

    // The bucket keeps its APKs under a folder ("apk/..."); the download through the app's S3 helper saves the file
    // under that folder of the APK directory.
    @Test
    fun apkUnderAFolderOfTheBucketIsDownloaded() = runBlocking {
        val bytes = byteArrayOf(1, 2, 3)
        val api = object : S3ApiService {
            override suspend fun downloadFile(key: String): Response<ResponseBody> = Response.success(bytes.toResponseBody())
            override suspend fun getVersions(listType: Int, continuationToken: String?): Response<S3BucketContentDto> =
                Response.success(S3BucketContentDto(name = "bucket"))
        }
        File(app.cacheDir, "apk").deleteRecursively()
        val repository = VersionRepositoryImp(entryPoint.s3ApiService(), S3HelperServiceImp(api), entryPoint.sharedPreferencesHelper(), app)

        val path = repository.downloadApk("apk/v3.12.0.1.apk")

        assertEquals("${app.cacheDir.absolutePath}/apk/apk/v3.12.0.1.apk", path)
        assertArrayEquals(bytes, File(path!!).readBytes())
    }

    // Nothing is offered when the app is up to date, the bucket can't be listed, or the user put the check off.
    @Test
    fun noOfferWhenUpToDateOfflineOrDeferred() = runBlocking {
        assertNull(repository("3.12.0.1", Bucket(keys)).checkForUpdates())
        assertNull(repository("3.11.0.695", Bucket(null)).checkForUpdates())

        val deferred = repository("3.11.0.695", Bucket(keys))
        deferred.deferCheckToNextDay()
        assertNull(deferred.initCheckForUpdates())
        assertNull(deferred.newestVersion.value)
        assertEquals("3.12.0.1", deferred.checkForUpdates())
    }
}
