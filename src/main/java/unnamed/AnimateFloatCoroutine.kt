package unnamed

internal class AnimateFloatCoroutine(
    target: Float,
    private val animationSpec: AnimSpec,
    private val content: ValueTracker,
) {
    private val target = target

    suspend fun run(scope: ScrollingScope) {
        val frameCallback = AnimationFrameCallback(10, content, scope)
        // The animation always starts at 0, not at any current value, and ends at target.
        FloatAnimation.animate(0.0f, target, animationSpec = animationSpec, block = frameCallback)
    }
}
