/*
 * Suspend function object that posts the held report JSON to /v1/breach through ApiClient.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class BreachReporter(val report: JSONObject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val io = ApiClient
        io.post("/v1/breach", report)
    }
}
