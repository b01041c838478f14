package unnamed

/** A downloaded file in TDLib's cache, as the downloads screen lists it. */
data class DownloadEntry(val size: Long, val lastModified: Long, val name: String, val path: String)
