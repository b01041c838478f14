package unnamed

/** How far the video discovery of [StreamRepository] has got; the scan screens show it. */
data class ScanProgress(val isScanning: Boolean = false, val progress: Int = 0, val total: Int = 0)

/** The least size (bytes) and duration (seconds) a discovered video needs while [enabled]. */
data class SizeFilter(val minSize: Long = 0L, val minDuration: Int = 0, val enabled: Boolean = false)
