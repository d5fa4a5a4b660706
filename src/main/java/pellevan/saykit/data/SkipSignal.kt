package pellevan.saykit.data

/**
 * A flow value that SkippingFlowCollector drops.
 */
object SkipSignal
