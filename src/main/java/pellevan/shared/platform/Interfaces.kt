/*
 * An interface with no members of its own.
 */
package pellevan.shared.platform

interface CurrentDuration
