package unnamed

import kotlin.jvm.internal.Ref

// A scan's identifying pass: it waits on the scan engine (MediaScanner, ScanPhase).

internal suspend fun identifyAndScan(
    scanner: MediaScanner,
    files: List<Any?>,
    cache: Map<*, *>,
    total: Ref.IntRef,
    results: Map<*, *>,
    scanned: Ref.BooleanRef,
): Int {
    // The phase is set before the split, so IDENTIFYING shows even when nothing needs identifying.
    scanner.state.value = scanner.state.value.copy(phase = ScanPhase.IDENTIFYING)
    val (toIdentify, remaining) = scanner.splitByCache(files, cache)
    if (toIdentify.isNotEmpty()) {
        val identifiedCount = scanner.identifyFiles(toIdentify, cache)
        total.element += identifiedCount
        scanner.publishResults(toIdentify.map { it.first }, identifiedCount, results)
    }
    val remainingCount = scanner.scanRemaining(remaining, cache)
    total.element += remainingCount
    // Marks that the second pass has run.
    scanned.element = true
    scanner.publishResults(remaining, remainingCount, results)
    scanner.state.value = scanner.state.value.copy(phase = ScanPhase.SCANNING, foundCount = total.element)
    // Counts toIdentify entries, not identifiedCount, plus the remaining scan count.
    return toIdentify.size + remainingCount
}
