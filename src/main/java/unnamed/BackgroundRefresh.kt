/*
 * Dispatches on kind when invoked: kind 0 passes a ScreenEffectCoroutine to hu.h0, while kind 1
 * and every other value pass scope and a built block to be0.l; the qi0 receiver is never read.
 */
package unnamed

/**
 * Führt je nach [kind] einen von drei Suspend-Blöcken über [scope] und [source] aus.
 */
class BackgroundRefresh(
	val scope: z53,
	val source: aa4,
	val kind: Int,
) : suspend (qi0) -> Unit {

	override suspend fun invoke(receiver: qi0) {
		// Any kind besides 0 and 1, negatives included, takes the else branch.
		when (kind) {
			0 -> {
				hu.h0(ScreenEffectCoroutine(scope, source, null))
			}
			1 -> {
				be0.l(
					scope,
					dc1(source, null, 1)
				)
			}
			else -> {
				val primaryCallback = xa2(source, 0)
				val updateCallback = ya2(source, 0)
				// This is the same factory as updateCallback, with only its second argument
				// changed.
				val cancelCallback = ya2(source, 1)
				val finishCallback = ob(source, 3)
				val primaryWrapper = o00(primaryCallback, 2)
				val updateWrapper = x(updateCallback, 9)
				val predicate = x7(18)
				ow0.a
				val ref = ze3()
				be0.l(
					scope,
					CastFetchContinuation(
						predicate, ref, null,
						primaryWrapper, finishCallback, cancelCallback, updateWrapper, null
					)
				)
			}
		}
	}
}
