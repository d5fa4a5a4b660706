/*
 * Two interfaces with no members of their own.
 */
package pellevan.shared.common

interface TimeDiffer
interface CurrentDateTime
