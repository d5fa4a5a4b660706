/*
 * Wraps a flow collector, forwarding every value downstream except SkipSignal instances, which are
 * dropped.
 */
package pellevan.saykit.data

import kotlinx.coroutines.flow.FlowCollector

class SkippingFlowCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value !is SkipSignal) downstream.emit(value)
    }
}
