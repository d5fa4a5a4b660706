/*
 * RootComponent's Gson builds a plain PopupType even when the served name is "default".
 */
package pellevan.saykit.data

/**
 * The kind of popup to show, read from a JSON string.
 */
open class PopupType(val name: String)

class DefaultPopupType : PopupType("default")
