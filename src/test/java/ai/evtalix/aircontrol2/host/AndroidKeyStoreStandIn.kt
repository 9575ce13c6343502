package ai.evtalix.aircontrol2.host

import android.content.Context
import android.security.keystore.KeyGenParameterSpec

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.datastore.core.InterProcessCoordinator
import androidx.datastore.core.Storage
import androidx.datastore.core.StorageConnection
import androidx.datastore.core.WriteScope

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration

import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

import org.robolectric.RuntimeEnvironment

import kotlin.coroutines.ContinuationInterceptor
import kotlin.properties.ReadOnlyProperty

/**
 * Stand-in for the Android Keystore, the device's own key store, which Robolectric's host lacks: a JCA
 * provider named "AndroidKeyStore" whose key store keeps secret keys in memory and whose AES key
 * generator files a key under the alias of the KeyGenParameterSpec it was set up with. A plain AES key
 * size still gives a plain key. [install] puts a new, empty one first in the provider list, and clears what
 * Compose, AppCompat and the app's DataStores keep from earlier tests in the same JVM.
 */
object AndroidKeyStoreStandIn {

    private val keys = Collections.synchronizedMap(LinkedHashMap<String, Key>())

    fun install() {
        keys.clear()
        Security.removeProvider(NAME)
        Security.insertProviderAt(StandInProvider(), 1)
        freshComposeDispatcher()
        freshAppCompat()
        freshDataStores()
    }

    /**
     * The app's preference DataStores are process-wide singletons bound to the files of the test that first
     * opened them: one bound to another test's files is replaced, under the delegate's own lock, by one on this
     * test's files at once, as a new process would open, before an earlier test's late work can open one on its
     * own files. One that this test's app has opened already is kept (two on one file would refuse to work).
     * A new one shows its version only once a write has landed ([VersionAfterWrite]).
     */
    @Suppress("UNCHECKED_CAST")
    private fun freshDataStores() {
        val app = RuntimeEnvironment.getApplication()
        listOf(
            "ai.evtalix.aircontrol2.services.general_preferences.SettingsDataStoreImp",
            "ai.evtalix.aircontrol2.feature.livestream.store.LivestreamDataStoreImp",
            "ai.evtalix.aircontrol2.feature.smartcam.SmartcamSettingStoreImp",
            "ai.evtalix.aircontrol2.feature.manual_flight.datastore.DroneDeployDataStoreImp",
            "ai.evtalix.aircontrol2.theme.ThemeDataStoreImp",
        ).flatMap { Class.forName(it).declaredFields.filter { field -> field.name.endsWith("\$delegate") } }.forEach { field ->
            val delegate = field.apply { isAccessible = true }.get(null) as ReadOnlyProperty<Context, Any>
            val instance = delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }
            synchronized(delegate.read("lock")) {
                val store = instance.get(delegate)
                // PreferenceDataStore wrappers -> DataStoreImpl -> its storage, whose produceFile names the file.
                val file = store?.let { (impl(it).read("storage").let { storage -> (storage as? VersionAfterWrite<*>)?.storage ?: storage })
                    .read("produceFile") as () -> Any }
                if (file == null || !file().toString().startsWith(app.filesDir.absolutePath)) {
                    instance.set(delegate, null)
                    val impl = impl(delegate.getValue(app, AndroidKeyStoreStandIn::keys))
                    impl.javaClass.getDeclaredField("storage").apply { isAccessible = true }
                        .set(impl, VersionAfterWrite(impl.read("storage") as Storage<Any>))
                }
            }
        }
    }

    private fun impl(store: Any): Any = generateSequence(store) { wrapper -> wrapper.read("delegate") }
        .first { impl -> impl.javaClass.simpleName == "DataStoreImpl" }

    private fun Any.read(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /**
     * DataStore 1.1 raises a file's version before the written file is moved into place. A collector whose first
     * read falls in between gets the old content under the new version, and then drops the new value as one it
     * has seen: it stays on the old value until the next write. A test writes at once after a screen starts
     * reading, far sooner than a pilot taps, and so met this now and then. This storage keeps reporting the
     * earlier version until its write has landed; the file, the lock and the writes stay DataStore's own.
     */
    private class VersionAfterWrite<T>(val storage: Storage<T>) : Storage<T> {
        override fun createConnection(): StorageConnection<T> {
            val connection = storage.createConnection()
            val versions = object : InterProcessCoordinator by connection.coordinator {
                @Volatile var before: Int? = null

                override suspend fun getVersion() = before ?: connection.coordinator.getVersion()

                override suspend fun incrementAndGetVersion(): Int {
                    before = connection.coordinator.getVersion()
                    return connection.coordinator.incrementAndGetVersion()
                }
            }
            return object : StorageConnection<T> by connection {
                override val coordinator: InterProcessCoordinator = versions

                override suspend fun writeScope(block: suspend WriteScope<T>.() -> Unit) = try {
                    connection.writeScope(block)
                } finally {
                    versions.before = null
                }
            }
        }
    }

    /**
     * AppCompat keeps its night mode and the delegates of live activities in statics, which outlive a test's
     * activities: a theme change would recreate the activities of earlier tests. Start from the process's state.
     */
    private fun freshAppCompat() {
        AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .let { (it.get(null) as MutableCollection<*>).clear() }
        AppCompatDelegate::class.java.getDeclaredField("sDefaultNightMode").apply { isAccessible = true }
            .setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    /**
     * Compose's main dispatcher outlives a test, but Robolectric empties the main looper after each one: a
     * dispatch that was scheduled then never runs and would block every later recomposition. Clear its flags.
     */
    private fun freshComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { name ->
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }

    private const val NAME = "AndroidKeyStore"

    private class StandInProvider : Provider(NAME, "1.0", "Android Keystore stand-in for the Robolectric host") {
        init {
            put("KeyStore.$NAME", MemoryKeyStore::class.java.name)
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        }
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var bits = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) {
            random?.let { this.random = it }
        }

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            val spec = params as KeyGenParameterSpec
            alias = spec.keystoreAlias
            if (spec.keySize > 0) bits = spec.keySize
            engineInit(random)
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            bits = keysize
            engineInit(random)
        }

        override fun engineGenerateKey(): SecretKey {
            val key = SecretKeySpec(ByteArray(bits / 8).also { random.nextBytes(it) }, "AES")
            alias?.let { keys[it] = key }
            return key
        }
    }

    class MemoryKeyStore : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit

        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]

        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            (keys[alias] as? SecretKey)?.let { KeyStore.SecretKeyEntry(it) }

        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }

        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()

        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()

        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }

        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())

        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)

        override fun engineSize() = keys.size

        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)

        override fun engineIsCertificateEntry(alias: String) = false

        override fun engineGetCertificate(alias: String): Certificate? = null

        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null

        override fun engineGetCertificateAlias(cert: Certificate): String? = null

        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null

        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
    }
}
