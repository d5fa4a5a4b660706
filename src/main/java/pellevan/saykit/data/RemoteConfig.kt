/*
 * Served settings; when runtime.saypay_env is non-empty, it is put in front of the pay host.
 */
package pellevan.saykit.data

/**
 * Every field has a default, so keys missing from the served JSON keep them.
 */
data class RemoteConfig(
    val runtime: Runtime = Runtime(),
    val popup: PopupConfig = PopupConfig(),
)

data class Runtime(
    val saypay_env: String? = null,
)
