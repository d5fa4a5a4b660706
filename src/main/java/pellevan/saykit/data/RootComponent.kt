/*
 * Acts as the SDK's service locator: each part is a lazy val created on first access, and each
 * part receives this object, which implements the context, preferences, cache, session and
 * impression interfaces the parts ask for. The saytoken and the profile id live in the default
 * shared preferences and outlive the process. A new gameInstance and session are made for each
 * component, which means for each SayKit.init. The Gson here carries the adapters for Flag,
 * SkipTimer and PopupType that the remote config needs.
 */
package pellevan.saykit.data

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import androidx.room.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import okhttp3.OkHttpClient

import pellevan.saykit.feature.purchase.data.db.BillingDatabase_Impl
import pellevan.shared.common.AppInfo
import pellevan.shared.util.getOrEmpty

typealias AppComponents = RootComponent

/**
 * Creates each of the SDK's parts once and hands them out; it is itself the source the parts take.
 */
class RootComponent(
    private val context: Context,
    private val configKey: String,
    val httpClient: OkHttpClient,
) : ContextHolder,
    PreferencesSource,
    CacheStorage,
    SessionSource,
    SessionCallbacks,
    ImpressionListener {
    val prefs: Lazy<SharedPreferences> = lazy { PreferenceManager.getDefaultSharedPreferences(context) }
    /**
     * SupervisorJob keeps one failed child, such as a config fetch, from cancelling the rest of
     * the scope.
     */
    val bg: Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    val coroutineContexts = CoroutineContexts()
    val appInfo by lazy {
        // versionName may be null, and getOrEmpty turns it into an empty string.
        AppInfo(AppInfo.Version(getOrEmpty(context.packageManager.getPackageInfo(context.packageName, 0).versionName)))
    }

    val gdprConsentStore by lazy { GdprConsentStore(this) }
    val storageDirs by lazy { StorageDirs(this) }
    val cacheFactory by lazy { CacheFactory(this) }
    val sessionFactory by lazy { SessionFactory(this) }
    internal val impressionCounter by lazy { ImpressionCounter(this) }
    val billingDatabase by lazy {
        Room.databaseBuilder(context.getDatabasePath("billing.db").path) { BillingDatabase_Impl() }
            .setDriver(BundledSQLiteDriver())
            .build()
    }
    val sayPayApi by lazy { SayPayApi(this) }

    /**
     * Created eagerly, so its config holds the defaults from the moment the component is built.
     */
    private val remoteConfigManager = RemoteConfigManager(this)
    private val session by lazy { sessionFactory.createSession(configKey, this) }
    private val logger = Logger()
    /**
     * A new random UUID for each component, unlike saytoken and profile, which storedId keeps
     * across inits.
     */
    private val gameInstance = GameInstance(UUID.randomUUID())
    private val saytoken by lazy { SayToken(storedId("saytoken")) }
    private val profile by lazy { Profile(storedId("profile_id")) }
    private val gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(Flag::class.java, BooleanJsonAdapter())
            .registerTypeAdapter(SkipTimer::class.java, JsonDeserializer { json, _, _ -> SkipTimer(json.asInt) })
            .registerTypeAdapter(PopupType::class.java, JsonDeserializer { json, _, _ -> PopupType(json.asString) })
            .create()
    }

    override fun getContext(): Context = context

    override fun getPreferences(): SharedPreferences = prefs.value

    override fun session(): Session = session

    override fun logger(): Logger = logger

    fun saytoken() = saytoken

    fun profile() = profile

    fun configKey() = ConfigKey(configKey)

    fun gameInstance() = gameInstance

    fun gson(): Gson = gson

    fun remoteConfigManager() = remoteConfigManager

    /**
     * An id made on first use and kept in the preferences from then on.
     */
    private fun storedId(key: String): String =
        prefs.value.getString(key, null)
            ?: UUID.randomUUID().toString().also { prefs.value.edit().putString(key, it).apply() }
}
