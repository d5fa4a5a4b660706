/*
 * Robolectric tests that start the SDK against a local VendorServer and check each root part end
 * to end: impression counting, preferences, storage dirs, factories, remote config parsing and the
 * pay API. Every test starts SayKit itself. A second start within a test builds a fresh
 * RootComponent, while shared preferences carry over. Logs are checked through ShadowLog under the
 * SayKit tag.
 */
package pellevan.saykit

import java.io.File
import java.io.IOException

import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking

import okio.Buffer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

import pellevan.saykit.data.AdType
import pellevan.saykit.data.DefaultPopupType
import pellevan.saykit.data.FallbackSession
import pellevan.saykit.data.Flag
import pellevan.saykit.data.NamedCache
import pellevan.saykit.data.PopupConfig
import pellevan.saykit.data.PrimarySession
import pellevan.saykit.data.Product
import pellevan.saykit.data.ProductDetails
import pellevan.saykit.data.ProductType
import pellevan.saykit.data.SessionCallbacks
import pellevan.saykit.data.SkipTimer
import pellevan.saykit.data.StorageDirs
import pellevan.vendor.VendorServer

@RunWith(RobolectricTestRunner::class)
class SayKitTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: VendorServer

    @Before
    fun setUp() {
        // A new server for each test, so configs put in one test don't leak into the next.
        server = VendorServer()
    }

    @After
    fun tearDown() {
        server.close()
    }

    /** Starts the SDK as a host app does and waits for what the start launched. */
    private fun start(configKey: String = "demo", client: okhttp3.OkHttpClient = server.client()) {
        SayKit.init(app, configKey, client)
        // Joins every child of bg, which includes the remote config fetch, so the assertions see
        // either the fetched config or the logged failure.
        runBlocking { SayKit.component.bg.value.coroutineContext.job.children.toList().joinAll() }
    }

    private fun logs() = ShadowLog.getLogsForTag("SayKit").joinToString("\n") { it.msg }

    @Test
    fun countsImpressionsAndLoadsForTheSessionAndForLife() {
        start()
        val counter = SayKit.component.impressionCounter
        // With true, the impression counts as an interstitial, bringing that count to 2, and is
        // also counted under rewarded_interstitial_impression, giving 1.
        counter.incrementImpressions(AdType.Interstitial, false)
        counter.incrementImpressions(AdType.Interstitial, true)
        counter.incrementImpressions(AdType.Rewarded, false)
        counter.incrementLoads(AdType.Interstitial)
        counter.incrementLoads(AdType.Rewarded)
        val keys = listOf("interstitial_impression", "rewarded_interstitial_impression", "rewarded_impression",
            "interstitial_load", "rewarded_load")
        val prefs = SayKit.component.getPreferences()
        with(counter) {
            assertEquals(listOf(2, 1, 1, 1, 1), listOf(sessionInterstitialImpressions,
                sessionInterstitialReplaceRewardImpressions, sessionRewardedImpressions, sessionInterstitialLoads,
                sessionRewardedLoads))
        }
        // The same totals are kept for life under these preference keys.
        assertEquals(listOf(2, 1, 1, 1, 1), keys.map { prefs.getInt(it, 0) })
        // The counter's log lines carry the current session id as session=....
        assertTrue(logs().contains("session=${SayKit.component.session().id()}"))

        start()
        val next = SayKit.component.impressionCounter
        next.incrementImpressions(AdType.Rewarded, false)
        // A second start makes a new counter, so session counts begin at 0, while the stored
        // rewarded total goes from 1 to 2.
        assertEquals(listOf(0, 1), listOf(next.sessionInterstitialImpressions, next.sessionRewardedImpressions))
        assertEquals(listOf(2, 1, 2, 1, 1), keys.map { prefs.getInt(it, 0) })
    }

    @Test
    fun savesGdprConsentInTheDefaultPreferences() {
        start()
        SayKit.component.gdprConsentStore.saveGdprConsent()
        val prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app)
        // The value is written as the string 1 into the same default preferences that
        // RootComponent uses.
        assertEquals("1", prefs.getString("aps_gdpr_pub_pref_li", null))
    }

    @Test
    fun givesTheStorageDirs() {
        start()
        val dirs = SayKit.component.storageDirs
        assertEquals(app.filesDir, StorageDirs.internalFilesDir(dirs))
        assertEquals(app.getExternalFilesDir(null), StorageDirs.externalFilesDir(dirs))
        val sharedPrefs = StorageDirs.sharedPrefsDir(dirs)
        // The shared prefs dir sits under the parent of filesDir and already exists as a directory
        // when it is handed out.
        assertEquals(File(app.filesDir.parentFile, "shared_prefs"), sharedPrefs)
        assertTrue(sharedPrefs.isDirectory)
    }

    @Test
    fun createsCachesAndSessions() {
        start()
        val cache = SayKit.component.cacheFactory.create("levels") as NamedCache
        assertEquals("levels", cache.key)
        // The cache's storage is the root component itself, which implements CacheStorage.
        assertSame(SayKit.component, cache.storage)
        val callbacks = object : SessionCallbacks {}
        val primary = SayKit.component.sessionFactory.createSession("cfg", callbacks) as PrimarySession
        val fallback = SayKit.component.sessionFactory.createFallbackSession("cfg", callbacks) as FallbackSession
        assertEquals(listOf("cfg", "cfg"), listOf(primary.configuration, fallback.configuration))
        assertSame(callbacks, fallback.callbacks)
        // Both kinds keep the configuration and callbacks they were given, yet draw separate
        // random ids.
        assertNotEquals(primary.id(), fallback.id())
    }

    @Test
    fun fetchesTheRemoteConfigAtStart() {
        // smart is 1, which reads as Flag.ENABLED.
        server.putConfig("demo", """{"runtime":{"saypay_env":"stage"},"popup":{"group":"b","smart":1}}""")
        start()
        val config = SayKit.remoteConfigManager.config
        assertEquals("stage", config.runtime.saypay_env)
        assertEquals("b", config.popup.group)
        assertEquals(Flag.ENABLED, config.popup.smartEnabled)

        // An unknown key and an empty key both fail; the new component keeps its default config
        // and logs the failure.
        for (key in listOf("unknown", "")) {
            // Clearing the log on each round keeps the previous round's failure line from
            // satisfying the check.
            ShadowLog.clear()
            start(key)
            assertNull(SayKit.remoteConfigManager.config.runtime.saypay_env)
            assertTrue(logs().contains("[RemoteConfigManager][init] failed"))
        }
    }

    @Test
    fun readsThePopupConfig() {
        start()
        val gson = SayKit.component.gson()
        val popup = gson.fromJson(
            """{"group":"b","smart":1,"show_popup":"rate","skip_after_interstitial":30}""", PopupConfig::class.java)
        assertEquals(Flag.ENABLED, popup.smartEnabled)
        assertEquals("rate", popup.popupType.name)
        // skip_after_interstitial fills the second of the four timers, and the others stay at the
        // zero default.
        assertEquals(listOf(SkipTimer.Default, SkipTimer(30), SkipTimer.Default, SkipTimer.Default), popup.timers)

        val empty = gson.fromJson("{}", PopupConfig::class.java)
        // With no keys, the defaults apply: DefaultPopupType, Flag.Default and four zero timers.
        assertTrue(empty.popupType is DefaultPopupType)
        assertEquals(Flag.Default, empty.smartEnabled)
        assertEquals(List(4) { SkipTimer.Default }, empty.timers)
    }

    @Test
    fun readsOnlyOneAsAnEnabledFlagAndWritesOneOrZero() {
        start()
        val gson = SayKit.component.gson()
        for (smart in listOf(0, 2, -1)) {
            // Only 1 enables the flag; 0, 2 and -1 all read as DISABLED.
            assertEquals(Flag.DISABLED, gson.fromJson("""{"smart":$smart}""", PopupConfig::class.java).smartEnabled)
        }
        assertEquals(listOf("1", "0"), listOf(gson.toJson(Flag.ENABLED), gson.toJson(Flag.DISABLED)))
    }

    /**
     * free costs 0.0 and is not among the ids the test expects back.
     */
    private val products = listOf(
        Product("gems", "Gems", ProductDetails(ProductType.InApp, "USD", 1.99)),
        Product("vip", "VIP", ProductDetails(ProductType.Subscription, "USD", 4.99)),
        Product("free", "Free", ProductDetails(ProductType.InApp, "USD", 0.0)),
    )

    @Test
    fun verifiesSupportedProductsWithThePayServer() {
        var body = ""
        start(client = server.client().newBuilder().addInterceptor {
            // Copies out the POST body so the test can check the JSON the job sent.
            if (it.request().method == "POST") body = Buffer().also { b -> it.request().body!!.writeTo(b) }.readUtf8()
            it.proceed(it.request())
        }.build())
        val ids = runBlocking { SayKit.component.sayPayApi.requestSupportedProducts(products, "US") }
        assertEquals(listOf("gems", "vip"), ids)
        assertEquals("pay.vendor.example", server.hosts.last())
        // The product type goes out as in-app, and the price goes out as a string such as 1.99.
        assertTrue(body, body.contains(""""id":"gems","type":"in-app","name":"Gems","currency":"USD","price":"1.99""""))
        assertTrue(body, body.contains(""""type":"subscription""""))
    }

    @Test
    fun sendsToThePayHostOfTheConfiguredEnvironment() {
        server.putConfig("demo", """{"runtime":{"saypay_env":"stage"}}""")
        start()
        runBlocking { SayKit.component.sayPayApi.requestSupportedProducts(products, "US") }
        // saypay_env stage is put in front of the pay host, as hostForEnvironment does.
        assertEquals("stage.pay.vendor.example", server.hosts.last())
    }

    @Test
    fun logsAndThrowsAServerError() {
        start()
        assertThrows(IOException::class.java) {
            // An empty country makes the call fail: the caller gets an IOException and a failed
            // line is logged.
            runBlocking { SayKit.component.sayPayApi.requestSupportedProducts(products, "") }
        }
        assertTrue(logs().contains("[SayPayApi][requestSupportedProducts] failed"))
    }
}
