/*
 * MultiSupplier is a zero-argument function object that picks one of many unrelated results by the
 * integer selector fixed at construction. Each invocation re-runs its branch, so branches that
 * build objects or use reflection create a new result on every call. Selectors outside 0 to 28
 * fall through to ov0(48).
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.ComputedProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.tooling.CompositionErrorContextKt
import androidx.compose.runtime.tooling.InspectionTablesKt
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import java.lang.reflect.Method
import kotlinx.coroutines.Dispatchers

class MultiSupplier(private val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                on0.a
            }
            1 -> {
                // ensureClient runs before client is read, so the resendAuthenticationCode request
                // is sent through a client that was just ensured.
                val holder = TelegramManager.clientHolder
                holder.ensureClient()
                holder.client.send("{\"@type\": \"resendAuthenticationCode\"}")
                Unit
            }
            // Selectors 2 to 5 do the same thing: they only ensure the Telegram client exists and
            // return Unit.
            2 -> {
                TelegramManager.clientHolder.ensureClient()
                Unit
            }
            3 -> {
                TelegramManager.clientHolder.ensureClient()
                Unit
            }
            4 -> {
                TelegramManager.clientHolder.ensureClient()
                Unit
            }
            5 -> {
                TelegramManager.clientHolder.ensureClient()
                Unit
            }
            6 -> {
                py3(kb3.e(1308617531))
            }
            7 -> {
                null
            }
            // The six term lists are joined in this order and each term is lowercased, so callers
            // can compare them against lowercased text.
            8 -> {
                (StreamClassifier.titleTerms + StreamClassifier.qualityTerms + StreamClassifier.sourceTerms +
                    StreamClassifier.codecTerms + StreamClassifier.audioTerms + StreamClassifier.languageTerms)
                    .map { r -> r.lowercase() }
            }
            // Only the ignored terms are lowercased here; they are kept apart from the joined list
            // of selector 8.
            9 -> {
                StreamClassifier.ignoredTerms.map { r -> r.lowercase() }
            }
            10 -> {
                y70(
                    t70.z, t70.j, t70.A, t70.k, t70.e, t70.E, t70.n, t70.F, t70.o, t70.R, t70.t, t70.S,
                    t70.u, t70.a, t70.g, t70.I, t70.r, t70.Q, t70.s, t70.z, t70.f, t70.d, t70.b, t70.h,
                    t70.c, t70.i, t70.x, t70.y, t70.D, t70.J, t70.P, t70.K, t70.L, t70.M, t70.N, t70.O,
                    t70.B, t70.C, t70.l, t70.m, t70.G, t70.H, t70.p, t70.q, t70.T, t70.U, t70.v, t70.w
                )
            }
            11 -> {
                true
            }
            12 -> {
                Unit
            }
            13 -> {
                CompositionErrorContextKt.a()
            }
            14 -> {
                ComputedProvidableCompositionLocal.a()
            }
            15 -> {
                CrashlyticsWorkers.Companion.c()
            }
            16 -> {
                CrashlyticsWorkers.Companion.a()
            }
            17 -> {
                CrashlyticsWorkers.Companion.b()
            }
            18 -> {
                true
            }
            19 -> {
                Handler(Looper.getMainLooper())
            }
            // This looks up the non-public getThreadSession method of SQLiteDatabase by reflection
            // and makes it callable. Any Throwable, such as the method not existing, gives null
            // instead of an exception.
            20 -> {
                try {
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    declaredMethod.isAccessible = true
                    declaredMethod
                } catch (e: Throwable) {
                    null
                }
            }
            21 -> {
                try {
                    // The value held by ke1.m is read as a Method. The beginTransaction overload
                    // is looked up on that method's return type with parameters (int,
                    // SQLiteTransactionListener, int, CancellationSignal). A null Method gives
                    // null, and any reflection failure is also turned into null.
                    val value = (ke1.m as g12).value as Method?
                    value?.returnType?.getDeclaredMethod(
                        "beginTransaction",
                        Int::class.javaPrimitiveType,
                        SQLiteTransactionListener::class.java,
                        Int::class.javaPrimitiveType,
                        CancellationSignal::class.java
                    )
                } catch (e: Throwable) {
                    null
                }
            }
            22 -> {
                mutableStateOf("")
            }
            23 -> {
                Dispatchers.Main.immediate
            }
            24 -> {
                im4.a.value as cd3
            }
            25 -> {
                // The three InputMethodManager fields are opened by reflection and passed to yo1
                // in the order handler, served view, next served view. Only NoSuchFieldException
                // falls back to xo1.a; other exceptions reach the caller.
                try {
                    val servedViewField = InputMethodManager::class.java.getDeclaredField("mServedView")
                    servedViewField.isAccessible = true
                    val nextServedViewField = InputMethodManager::class.java.getDeclaredField("mNextServedView")
                    nextServedViewField.isAccessible = true
                    val handlerField = InputMethodManager::class.java.getDeclaredField("mH")
                    handlerField.isAccessible = true
                    yo1(handlerField, servedViewField, nextServedViewField)
                } catch (e: NoSuchFieldException) {
                    xo1.a
                }
            }
            26 -> {
                tn0.b
            }
            27 -> {
                InspectionTablesKt.a()
            }
            28 -> {
                true
            }
            else -> {
                ov0(48)
            }
        }
    }
}
