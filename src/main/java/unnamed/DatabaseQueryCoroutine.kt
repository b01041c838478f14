package unnamed

import android.database.SQLException

/**
 * Runs a repository query inside an immediate transaction, falling back to a default value.
 */
class DatabaseQueryCoroutine(
    private val store: SyncRepository
) {
    suspend fun querySync(request: SyncRequest): Any? = store.query(request)

    suspend fun queryTransaction(transaction: TransactionBody): Any? {
        // A skipped transaction and an SQLException both yield FailureValue.DEFAULT.
        if (transaction.shouldSkip()) return FailureValue.DEFAULT
        return try {
            // A non-Set result throws ClassCastException, which is not caught here.
            transaction.runTransaction(DispatchMode.IMMEDIATE) { querySync(it) } as Set<*>
        } catch (sqlEx: SQLException) { FailureValue.DEFAULT }
    }
}
