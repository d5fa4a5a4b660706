/*
 * Holds the host app's version name, which is empty when the package has none.
 */
package pellevan.shared.common

class AppInfo(val version: Version) {
    class Version(val name: String)
}
