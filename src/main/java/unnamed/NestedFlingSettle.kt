package unnamed

/** The nested-scroll fling helper that stood in TrialSyncJob (a Compose foundation internal). */
object NestedFlingSettle {
    /**
     * Fling with nested scrolling: the parent may consume velocity before and after this fling.
     * Returns the velocity consumed in total.
     */
    suspend fun ScrollAnimatable.settle(startVelocity: AnimationMath): AnimationMath {
        // Example: start 100, parent pre-consumes 20, fling leaves 30 of 80, parent post-consumes
        // 10; returns 100-(30-10)=80.
        val preConsumed = dispatcher.preFling(startVelocity)
        val available = startVelocity - preConsumed
        val left = fling(available)
        val postConsumed = dispatcher.postFling(available - left, left)
        return startVelocity - (left - postConsumed)
    }
}
