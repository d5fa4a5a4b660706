/*
 * Thin typed wrappers that keep tokens, profile ids, config keys and instances from being mixed
 * up.
 */
package pellevan.saykit.data

import java.util.UUID

class SayToken(val value: String)

class Profile(val id: String)

class ConfigKey(val value: String)

class GameInstance(val id: UUID)
