package unnamed

/** How far a batch of [IdentifyBatchLambda] is: [enriched] of [total] movies, and whether it runs. */
data class EnrichmentProgress(val total: Int, val enriched: Int, val running: Boolean)
