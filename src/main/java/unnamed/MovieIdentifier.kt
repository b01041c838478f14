package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import org.json.JSONArray
import org.json.JSONObject

/**
 * Identifies the movies of the cache ([preferences]) through the backend, one file name at a time
 * ([MovieEnrichmentJob]) in batches ([IdentifyBatchLambda]) that run one at a time
 * ([searchScope]). [pendingKeys] holds the file names being identified, under [fetchScope].
 */
class MovieIdentifier(val preferences: MovieStore) {
    val searchScope = Mutex()
    val fetchScope = Mutex()
    val pendingKeys = HashSet<String>()
    val state = MutableStateFlow(EnrichmentProgress(0, 0, false))

    /** The backend's answer for one file name (`/v1/movies/batch-identify`); null when it fails. */
    suspend fun identifyMovie(fileName: String): JSONObject? {
        val result = ApiClient.post("/v1/movies/batch-identify", JSONObject().put("fileNames", JSONArray(listOf(fileName))))
        if (!result.success) return null
        return result.data?.optJSONArray("results")?.optJSONObject(0)
    }

    /** The TMDB image path of an image URL: ".../t/p/w500/abc.png" gives "/abc.png"; else null. */
    fun extractImagePath(url: String?): String? =
        url?.let { Regex("/t/p/[^/]+(/[^/?]+)").find(it)?.groupValues?.get(1) }
}
