/*
 * Holds standalone static helpers for SQL binding, cursor column lookup, a segment marker, %s
 * formatting, unsigned 64-bit conversion, view-model lookup and a timeout around suspending
 * blocks. Column lookup has one path: getColumnIndexSafe and getColumnIndexOrThrow both delegate
 * to getColumnIndex, and the latter turns its -1 into an exception listing every column.
 * withOptionalTimeout hands its block to collectWithDelay, which arms the deadline before starting
 * the block.
 */
package unnamed

import android.os.Build
import androidx.compose.runtime.Composable
import java.util.ArrayList
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object SqlHelpers {

    /** Binds a list of SQL arguments to a prepared statement by position. */
    fun bindArguments(statement: BindableStatement, args: Array<Any?>?) {
        // A null array binds nothing. Each element goes to one-based position i + 1: Float is
        // widened to Double, and every integer type and Boolean (as 1 or 0) is bound as a long.
        if (args == null) return
        for (i in args.indices) {
            val arg = args[i]
            val index = i + 1
            when (arg) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, arg)
                is Float -> statement.bindDouble(index, arg.toDouble())
                is Double -> statement.bindDouble(index, arg)
                is Long -> statement.bindLong(index, arg)
                is Int -> statement.bindLong(index, arg.toLong())
                is Short -> statement.bindLong(index, arg.toLong())
                is Byte -> statement.bindLong(index, arg.toLong())
                is String -> statement.bindText(index, arg)
                is Boolean -> statement.bindLong(index, if (arg) 1L else 0L)
                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, " +
                    "Long, Int, Short, Byte, String"
                )
            }
        }
    }

    /** Returns the zero-based index of the column with the given name, or -1 if not found. */
    fun getColumnIndex(cursor: SqliteCursor, columnName: String): Int {
        // Three passes, and the first hit wins: the exact name, then the name wrapped by
        // StringHelpers.enclose with backticks, then a suffix match.
        for (i in 0 until cursor.getColumnCount()) {
            if (columnName == cursor.getColumnName(i)) return i
        }
        val backtickName = StringHelpers.enclose('`', "`", columnName)
        for (i in 0 until cursor.getColumnCount()) {
            if (backtickName == cursor.getColumnName(i)) return i
        }
        // The suffix pass runs only on SDK 25 and below, and never for an empty name. For "id", a
        // column "t.id" has length 4, which is at least 2 + 2, and ends with ".id", so its index
        // is returned.
        if (Build.VERSION.SDK_INT <= 25 && columnName.isNotEmpty()) {
            val dotColumnName = ".$columnName"
            val backtickDotColumnName = StringHelpers.enclose('`', ".", columnName)
            for (i in 0 until cursor.getColumnCount()) {
                val name = cursor.getColumnName(i)
                if (name.length >= columnName.length + 2 &&
                    (TextMatching.endsWith(name, dotColumnName, false) ||
                     name[0] == '`' && TextMatching.endsWith(name, backtickDotColumnName, false))
                ) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Gives the same result as getColumnIndex, including -1 when nothing matches.
     */
    fun getColumnIndexSafe(cursor: SqliteCursor, columnName: String): Int =
        getColumnIndex(cursor, columnName)

    /** Returns the zero-based index of the column with the given name, or throws if not found. */
    fun getColumnIndexOrThrow(cursor: SqliteCursor, columnName: String): Int {
        val i = getColumnIndex(cursor, columnName)
        if (i >= 0) return i
        // Reached only on a miss; every column name is gathered so the message shows what was
        // available.
        val columns = ArrayList<String?>(cursor.getColumnCount())
        for (j in 0 until cursor.getColumnCount()) {
            columns.add(cursor.getColumnName(j))
        }
        throw IllegalArgumentException(
            "Column '$columnName' does not exist. Available columns: [${columns.joinToString(", ")}]"
        )
    }

    // ── Segment helpers ───────────────────────────────────────────────────────

    /** Unwraps a segment sentinel; throws if the value is not yet available. */
    fun unwrapSegment(value: Any?): QueueSegment? {
        // The marker means no segment is held yet; any other value, null included, is cast and
        // returned.
        if (value === SegmentSentinel.MARKER) throw IllegalStateException("Does not contain segment")
        return value as QueueSegment?
    }

    fun isSentinel(value: Any?): Boolean = value === SegmentSentinel.MARKER

    /** Lenient format string builder that supports `%s` placeholders. */
    fun lenientFormat(template: String?, vararg args: Any?): String {
        // A null template becomes "null". The vararg array is then overwritten with string forms:
        // null gives "null", and an argument whose toString throws is logged and replaced by its
        // class, identity hash and exception class.
        val source = template.toString()
        // The arguments are replaced in place by their string forms.
        @Suppress("UNCHECKED_CAST")
        val formatted = args as Array<Any?>
        for (i in formatted.indices) {
            val arg = formatted[i]
            formatted[i] = when {
                arg == null -> "null"
                else -> try {
                    arg.toString()
                } catch (e: Exception) {
                    val desc = "${arg.javaClass.name}@${Integer.toHexString(System.identityHashCode(arg))}"
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $desc", e)
                    "<$desc threw ${e.javaClass.name}>"
                }
            }
        }
        // Capacity assumes about 16 characters per argument. Each %s, left to right, takes the
        // next argument, so "a %s b" with 1, 2, 3 gives "a 1 b [2, 3]"; any %s left without an
        // argument stays as written.
        val builder = StringBuilder(source.length + args.size * 16)
        var cursor = 0
        var arg = 0
        while (arg < formatted.size) {
            val min: Int = source.indexOf("%s", cursor)
            if (min == -1) break
            builder.append(source, cursor, min)
            builder.append(formatted[arg])
            arg++
            cursor = min + 2
        }
        builder.append(source, cursor, source.length)
        if (arg < formatted.size) {
            builder.append(" [")
            builder.append(formatted[arg])
            for (i in arg + 1 until formatted.size) {
                builder.append(", ")
                builder.append(formatted[i])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    // ── Value helpers ─────────────────────────────────────────────────────────

    /** Scales the alpha of a packed color by [factor] when [factor] is a number below 1. */
    fun scaleDuration(duration: Long, factor: Float): Long =
        if (java.lang.Float.isNaN(factor) || factor >= 1.0f) duration
        else ColorBits.withAlpha(duration, ColorBits.alphaOf(duration) * factor)

    /** Converts [value], read as an unsigned 64-bit number, to a Double. */
    fun unsignedToDouble(value: Long): Double =
        (value ushr 11) * 2048.0 + (value and 0x7FF)

    /**
     * For a non-negative value, the signed conversion already gives the right digits.
     */
    fun unsignedToRadixString(radix: Int, value: Long): String =
        if (value >= 0) {
            RadixCheck.checkRadix(radix)
            java.lang.Long.toString(value, radix)
        } else {
            // Unsigned division: halve, divide, double, then correct the remainder.
            val negLong = radix.toLong()
            // For -1 (2^64 - 1) in radix 10, halving, dividing and doubling give
            // 1844674407370955160, and the remainder wraps to 15. Since 15 is at least 10, the
            // quotient becomes 1844674407370955161 with remainder 5, and the output is
            // "18446744073709551615".
            val quotient = value.ushr(1) / negLong shl 1
            var rem = value - quotient * negLong
            val q = if (rem >= negLong) {
                rem -= negLong
                quotient + 1L
            } else {
                quotient
            }
            RadixCheck.checkRadix(radix)
            val head = java.lang.Long.toString(q, radix)
            RadixCheck.checkRadix(radix)
            // After the correction, rem is below radix, so it adds exactly one digit.
            head + java.lang.Long.toString(rem, radix)
        }

    @Composable
    fun resolveViewModel(
        modelClass: ModelClass,
        owner: ModelStoreOwner,
        factory: ModelFactory?,
        extras: ModelExtras,
    ): BaseModel {
        // An explicit factory wins. Otherwise an owner that supplies its own default factory uses
        // it, and any other owner goes through ModelProviders.create; the model is then fetched
        // from that provider by class.
        val ownerStore = if (factory != null) {
            val store = owner.getViewModelStore()
            ModelProvider(store, factory, extras)
        } else if (owner is DefaultFactoryOwner) {
            val store = owner.getViewModelStore()
            val defaultFactory = owner.getDefaultViewModelProviderFactory()
            ModelProvider(store, defaultFactory, extras)
        } else {
            ModelProviders.create(owner, null, 6)
        }
        return ownerStore.get(modelClass)
    }

    /** Runs [block] with a deadline; returns null when [timeMillis] is not positive or the deadline passes. */
    suspend fun withOptionalTimeout(timeMillis: Long, block: Function2<*, *, *>): Any? {
        if (timeMillis <= 0L) return null
        var timeoutJob: TimeoutJob? = null
        try {
            // If the block finishes without suspending, its value is returned at once; otherwise
            // the caller suspends until the continuation held by the TimeoutJob is resumed.
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                val job = TimeoutJob(timeMillis, continuation)
                timeoutJob = job
                collectWithDelay(job, block)
            }
        } catch (e: TimeoutExpiredException) {
            // Only the timeout armed by this call yields null; one from an enclosing timeout is
            // rethrown so that its own wrapper handles it.
            if (e.job !== timeoutJob) throw e
            return null
        }
    }

    /**
     * Schedules the timeout on what SharedUtils.delayOf returns for the caller's context and
     * registers a completion handler holding the returned handle. Only then does it start block
     * through UndispatchedStarter, so the deadline is armed before the block runs.
     */
    fun collectWithDelay(job: TimeoutJob, block: Function2<*, *, *>): Any? {
        val context = job.callerContinuation.context
        val handle = SharedUtils.delayOf(context).invokeOnTimeout(job.timeMillis, job, job.jobContext)
        JobHooks.invokeOnCompletion(job, true, DisposingHandler(handle, 0))
        return UndispatchedStarter.start(job, false, job, block)
    }
}
