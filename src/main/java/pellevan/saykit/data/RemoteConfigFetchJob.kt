/*
 * Passes getOrEmpty's result for the given config key to the global remote config manager's init.
 */
package pellevan.saykit.data

import pellevan.saykit.SayKit
import pellevan.shared.util.getOrEmpty

internal class RemoteConfigFetchJob(
    private val configKey: String,
) {
    suspend fun run() {
        SayKit.remoteConfigManager.init(getOrEmpty(configKey))
    }
}
