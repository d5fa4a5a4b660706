/*
 * Builds the RootComponent on init and launches the remote config fetch on its background scope,
 * returning before the fetch ends. Each init replaces the component, so session state starts over.
 * Reading component or remoteConfigManager before init throws, because component is lateinit.
 */
package pellevan.saykit

import android.content.Context

import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import pellevan.saykit.data.RemoteConfigFetchJob
import pellevan.saykit.data.RemoteConfigManager
import pellevan.saykit.data.RootComponent

/**
 * The SDK's start: a host app calls init once, when it starts.
 */
object SayKit {
    lateinit var component: RootComponent
        private set

    val remoteConfigManager: RemoteConfigManager
        get() = component.remoteConfigManager()

    fun init(context: Context, configKey: String, httpClient: OkHttpClient = OkHttpClient()) {
        component = RootComponent(context, configKey, httpClient)
        // Creating the counter starts loading the stored totals.
        component.impressionCounter
        component.bg.value.launch { RemoteConfigFetchJob(configKey).run() }
    }
}
