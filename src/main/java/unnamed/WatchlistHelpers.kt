/*
 * Collects unrelated stateless helpers. These cover merging text foreground styles, checking FIPS
 * mode, and thin suspend wrappers over the watchlist and library DAOs. Small integer and string
 * combiners, resource closing and an object-method dispatcher are included too. Nothing is stored
 * between calls, and every DAO helper makes its DAO calls one after another with no transaction
 * around them.
 */
package unnamed

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever

import com.google.android.gms.internal.measurement.zzada
import com.google.android.gms.internal.measurement.zzai
import com.google.android.gms.internal.measurement.zzak
import com.google.android.gms.internal.measurement.zzao
import com.google.android.gms.internal.measurement.zzas
import com.google.android.gms.internal.measurement.zzbk
import com.google.android.gms.internal.measurement.zzg
import com.google.android.gms.internal.measurement.zzh
import com.bririro.app.data.room.dao.UserLibraryDao
import com.bririro.app.data.room.dao.WatchlistDao
import com.bririro.app.data.room.entity.WatchlistItemEntity

import java.util.concurrent.ExecutorService

object WatchlistHelpers {

    // A NaN alpha on the override falls back to the base alpha.
    fun mergeDimensions(base: TextForegroundStyle, override: TextForegroundStyle): TextForegroundStyle {
        // If both sides are BrushForeground, the override's brush is kept and its alpha is used
        // unless it is NaN: override alpha NaN over base 0.5 gives 0.5. If only one side is a
        // brush, that side wins outright.
        val o = override
        val b = base
        return when {
            o is BrushForeground && b is BrushForeground -> BrushForeground(
                o.brush,
                if (!o.alpha.isNaN()) o.alpha else b.alpha
            )

            o is BrushForeground && b !is BrushForeground -> o
            o !is BrushForeground && b is BrushForeground -> b
            else -> o.applyTo(FallbackLambda(b, 16))
        }
    }

    /**
     * The argument is unused; the result is true whenever FIPS-only mode is off.
     */
    fun isNonFipsMode(ignored: Int): Boolean {
        return !FipsSupport.isFipsOnly()
    }

    /**
     * Outside FIPS-only mode this returns true. Inside it, it returns true only if Conscrypt
     * reports a BoringSSL FIPS build by reflection; any exception, such as a missing class or
     * method, is logged and gives false.
     */
    fun isFipsCompliant(ignored: Int): Boolean {
        if (FipsSupport.isFipsOnly()) {
            var fipsOk = false
            try {
                val conscryptClass = Class.forName("org.conscrypt.Conscrypt")
                val isFipsMethod = conscryptClass.getMethod("isBoringSslFIPSBuild")
                fipsOk = isFipsMethod.invoke(null) as Boolean
            } catch (_: Exception) {
                FipsSupport.logger.info("Conscrypt is not available or does not support checking for FIPS build.")
            }
            return fipsOk
        }
        return true
    }

    suspend fun insertAndPurge(dao: UserLibraryDao, entities: List<Any>, maxPerType: Int) {
        dao.insertAll(entities)
        // The purge runs after the insert, so the limit counts the new entities; if the insert
        // throws, the purge is skipped.
        dao.purgeOldestBeyondLimit(maxPerType)
    }

    suspend fun isInAnyWatchlist(dao: WatchlistDaoImpl, movieId: Long): Boolean {
        val count = dao.countInAnyWatchlist(movieId)
        // Any positive count means present.
        return count > 0
    }

    suspend fun isInWatchlist(dao: WatchlistDaoImpl, listName: String, movieId: Long): Boolean {
        val count = dao.countInWatchlist(listName, movieId)
        return count > 0
    }

    fun computeHash3(a: Int, b: Int, c: Int): Int {
        return zzada.zzE(a) + b + c
    }

    fun computeHash4(a: Int, b: Int, c: Int, d: Int): Int {
        return zzada.zzE(a) + b + c + d
    }

    /**
     * Int arithmetic wraps on overflow: hash 1, multiplier 31 and "a" (hashCode 97) give (1 + 97)
     * * 31 = 3038.
     */
    fun hashWithString(existingHash: Int, multiplier: Int, s: String): Int {
        return (existingHash + s.hashCode()) * multiplier
    }

    fun getArgument(method: zzbk, argCount: Int, args: List<*>, index: Int): Any? {
        val name = method.name
        zzh.zza(name, argCount, args)
        // An index outside args throws IndexOutOfBoundsException after the zzh.zza call.
        return args[index]
    }

    fun concatWithChar(sep: Char, s1: String, s2: String): String {
        // The separator is appended last: ('/', "a", "b") gives "ab/".
        return StringBuilder(s1).append(s2).append(sep).toString()
    }

    fun closeQuietly(errorDialog: ErrorDialog) {
        val dialog: Any = errorDialog
        if (dialog is AutoCloseable)
            (dialog as AutoCloseable).close()
        else if (dialog is ExecutorService)
            ExecutorCloseStub.closeExecutor()
        else
            Buffers.unsupported()
    }

    /**
     * Types are tested in order, so an object that is AutoCloseable always takes the close() path.
     */
    fun closeResource(obj: AutoCloseable) {
        val o = obj
        if (o is AutoCloseable)
            (o as AutoCloseable).close()
        else if (o is ExecutorService)
            ExecutorServices.closeExecutor(o as ExecutorService)
        else if (o is TypedArray)
            (o as TypedArray).recycle()
        else if (o is MediaMetadataRetriever)
            (o as MediaMetadataRetriever).release()
        else if (o is MediaDrm)
            (o as MediaDrm).release()
        else if (o is DrmManagerClient)
            (o as DrmManagerClient).release()
        else if (o is ContentProviderClient)
            (o as ContentProviderClient).release()
        else
            Buffers.unsupported()
    }

    fun appendAll(sb: StringBuilder, a: String, b: String, c: String, d: String) {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
    }

    suspend fun moveWatchlistItem(dao: WatchlistDao, movieId: Long, fromList: String, toList: String) {
        // If no item in fromList has this movieId, nothing changes; with duplicates, only the
        // first match is moved.
        val item = dao.getWatchlist(fromList).firstOrNull { it.movieId == movieId } ?: return
        dao.removeItem(fromList, movieId)
        // copy keeps every other field and changes only listName; if insertItem fails, the item
        // has already been removed from fromList.
        val moved = item.copy(listName = toList)
        dao.insertItem(moved)
    }

    /**
     * Returns the new membership: true after an insert, false after a removal.
     */
    suspend fun toggleWatchlistItem(dao: WatchlistDao, item: WatchlistItemEntity): Boolean {
        return if (dao.isInWatchlist(item.listName, item.movieId)) {
            dao.removeItem(item.listName, item.movieId)
            false
        } else {
            dao.insertItem(item)
            true
        }
    }

    fun callObjectFunction(builtin: zzak, restListLen: zzas, prefixed: zzg, restList: List<zzao>): zzao? {
        // When builtin.zzj holds for the name, the property from zzk must be a zzai, otherwise
        // IllegalArgumentException names it; the zzai is then called with prefixed and restList.
        if (builtin.zzj(restListLen.zzc())) {
            val prop = builtin.zzk(restListLen.zzc())
            if (prop !is zzai)
                throw IllegalArgumentException("${restListLen.zzc()} is not a function")

            val fn = prop as zzai
            return fn.zza(prefixed, restList)
        } else {
            // hasOwnProperty reads restList[0] after the zzh.zza call, evaluates it via
            // prefixed.zza, and returns zzao.zzk or zzao.zzl depending on builtin.zzj for its
            // zzc().
            if ("hasOwnProperty" == restListLen.zzc()) {
                zzh.zza("hasOwnProperty", 1, restList)
                return if (builtin.zzj(prefixed.zza(restList[0]).zzc())) {
                    zzao.zzk
                } else {
                    zzao.zzl
                }
            } else {
                // Any other name goes to Logger2.fail, and then null is returned.
                Logger2.fail("Object has no function ${restListLen.zzc()}")
                return null
            }
        }
    }

}
