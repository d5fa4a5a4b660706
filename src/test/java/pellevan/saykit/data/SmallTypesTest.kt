/*
 * Plain JUnit tests for two small helpers. SkippingFlowCollector must drop each SkipSignal and
 * pass every other value on in order, null included. ListUtils.merge must return the non-null
 * argument itself when the other is null, and null when both are.
 */
package pellevan.saykit.data

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class SmallTypesTest {
    @Test
    fun skippingFlowCollectorPassesAllButSkipSignalsInOrder() {
        val received = mutableListOf<Any?>()
        runBlocking {
            flowOf(1, SkipSignal, null, "a", SkipSignal, 2).collect(SkippingFlowCollector(FlowCollector { received += it }))
        }
        assertEquals(listOf(1, null, "a", 2), received)
    }

    @Test
    fun mergeGivesTheOtherListNullOrBothInOrder() {
        val first = listOf(1, 2)
        val second = listOf(3)
        assertSame(second, ListUtils.merge(null, second))
        assertSame(first, ListUtils.merge(first, null))
        assertNull(ListUtils.merge(null, null))
        val merged = ListUtils.merge(first, second)
        assertEquals(listOf(1, 2, 3), merged)
        // assertNotSame shows that merging two lists builds a new list rather than appending to
        // first.
        assertNotSame(first, merged)
    }
}
