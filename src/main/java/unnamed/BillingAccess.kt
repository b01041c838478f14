package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong

/**
 * BillingAccess — состояние доступа пользователя и запросы к серверу оплаты.
 */
object BillingAccess {

    private const val TAG = "SV_Billing"

    // ── Состояние ────────────────────────────────────────────────────────

    /** Текущая фоновая проверка; отменяется в cancelCheck(). */
    var checkJob: Job? = null

    val _sessionState = MutableStateFlow<Any?>(null)
    val sessionState = _sessionState.asStateFlow()

    /**
     * Starts as TRIAL until a check or reset changes it.
     */
    val _accessStatus = MutableStateFlow(AccessStatus.TRIAL)
    val accessStatus = _accessStatus.asStateFlow()

    /** Сервер уже отвечал (или проверка завершилась). */
    val _checked = MutableStateFlow(false)
    val checked = _checked.asStateFlow()

    // ── Request tokens (защита от гонок reset vs refresh) ────────────────

    /** Проверка запоминает значение счётчика; reset() его увеличивает. */
    val requestCounter = AtomicLong(0L)

    val products = listOf(
        BillingProduct("sv_lifetime", "Lifetime Access", "12", false),
        BillingProduct("sv_annual", "Annual Subscription", "3.50", true)
    )

    /** The payment methods offered in the user's region; the start sets them. */
    val _offers = MutableStateFlow<List<PaymentMethod>>(emptyList())
    val offers = _offers.asStateFlow()

    /** A payment is being started (the paywall sets it before [createPaymentSession]). */
    val _busy = MutableStateFlow(false)

    val _pendingSession = MutableStateFlow<Any?>(null)
    val pendingSession = _pendingSession.asStateFlow()

    /** The paywall's last payment message; null when there is none. */
    val _lastResult = MutableStateFlow<Any?>(null)

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ── Серверная проверка ───────────────────────────────────────────────

    /**
     * Запрашивает статус подписки у сервера. Результат записывается только
     * если reset() не случился во время запроса.
     */
    suspend fun checkServerStatus() {
        // The token is taken before the request. If reset() runs during the await, the response is
        // dropped and checked stays false.
        val myToken = requestCounter.get()
        try {
            if (ApiClient.isReady()) {
                val result = ApiClient.get("/v1/subscription")
                val body = result.body
                if (result.success && body != null) {
                    if (myToken == requestCounter.get()) {
                        // A missing status counts as FREE. Uppercasing makes the comparison
                        // case-insensitive.
                        val serverStatus = body.optString("status", "FREE").uppercase()
                        if (serverStatus == "PREMIUM") {
                            applyAccess(true)
                            withContext(Dispatchers.IO) {
                                _pendingSession.value = null
                            }
                        } else {
                            applyAccess(false)
                        }
                    } else {
                        requestCounter.get()
                    }
                }
            }
        } catch (e: Exception) {
            // A failure is only logged, and the current access status is kept.
            Log.w(TAG, "Server status check failed: ${e.message}")
        } finally {
            // `checked = true` — только если токен ещё валиден
            if (myToken == requestCounter.get() && !_checked.value) {
                _checked.value = true
            }
        }
    }

    // ── Оплата ───────────────────────────────────────────────────────────

    @Throws(JSONException::class)
    suspend fun createPaymentSession(productId: String, gateway: PaymentMethod): Any {
        // Only these two product ids are accepted. Any other id returns an error without a
        // request.
        val plan = if (productId == "sv_lifetime") {
            "lifetime"
        } else {
            if (productId != "sv_annual") {
                Log.e(TAG, "createPaymentSession: unknown productId=$productId")
                return PaymentSessionError("Invalid product")
            }
            "annual"
        }
        val request = JSONObject()
        request.put("product_id", productId)
        request.put("plan", plan)
        request.put("gateway", gateway.name)
        Log.w(TAG, "POST /v1/payment/session body=$request")
        val result = ApiClient.post("/v1/payment/session", request)
        val status = result.code
        val success = result.success
        val body = result.body
        val error = result.error
        // The logged body is cut to 200 characters.
        val preview = body?.toString()?.take(200)
        Log.w(TAG, "POST /v1/payment/session \u2190 status=$status success=$success error=$error body=$preview")
        if (success && body != null) {
            val checkoutUrl = body.optString("checkout_url", "")
            val sessionId = body.optString("session_id", "")
            // A blank checkout URL counts as failure even when the call succeeded. An empty
            // session id is still accepted.
            if (checkoutUrl.isBlank()) {
                Log.e(TAG, "createPaymentSession: server returned 200 but checkout_url is blank")
                return PaymentSessionError("Payment server returned an empty session")
            }
            return PaymentSessionCreated(sessionId, checkoutUrl)
        }
        Log.e(TAG, "createPaymentSession failed: status=${result.code} error=$error")
        return PaymentSessionError(error ?: "Payment server unavailable")
    }

    /**
     * A payment gateway chosen on the paywall: refused while the integrity lock is set, else a
     * payment session is opened and its checkout page is shown in the browser.
     */
    fun launchPaymentFlow(activity: Activity, productId: String, gateway: PaymentMethod) {
        // Any earlier message is cleared before the lock check, so only a new failure shows.
        _lastResult.value = null
        Log.w(TAG, "launchPaymentFlow ENTER: product=$productId gateway=$gateway | integrityLocked=${IntegrityCheck.locked} | apiInit=${ApiClient.isInitialized()}")
        if (IntegrityCheck.locked) {
            Log.e(TAG, "Payment blocked - app is LOCKED")
            _lastResult.value = "payment_unavailable"
            return
        }
        // Set before the coroutine launches, so it is already set when the session starts.
        _busy.value = true
        scope.launch {
            try {
                val session = createPaymentSession(productId, gateway)
                if (session is PaymentSessionCreated) {
                    _pendingSession.value = session
                    val checkout = Intent(Intent.ACTION_VIEW, Uri.parse(session.checkoutUrl))
                    activity.runOnUiThread { activity.startActivity(checkout) }
                } else {
                    _lastResult.value = session
                }
            } catch (e: Exception) {
                Log.e(TAG, "launchPaymentFlow failed: ${e.message}")
                _lastResult.value = PaymentSessionError(e.message ?: "")
            } finally {
                _busy.value = false
            }
        }
    }

    // ── Доступ ───────────────────────────────────────────────────────────

    fun hasAccess(): Boolean =
        _accessStatus.value == AccessStatus.TRIAL || _accessStatus.value == AccessStatus.ACTIVE_PURCHASE

    /** Сбрасывает сессию; незавершённые проверки больше ничего не запишут. */
    fun reset() {
        // The counter is raised first, so in-flight checks are invalidated before any state is
        // cleared.
        requestCounter.incrementAndGet()
        cancelCheck()
        _sessionState.value = null
        _checked.value = false
        _pendingSession.value = null
        // After a reset the status is EXPIRED, not the initial TRIAL.
        _accessStatus.value = AccessStatus.EXPIRED
        requestCounter.get()
    }

    /** Запускает проверку статуса через сервер в фоне. */
    fun launchRefresh() {
        // Runs on the IO scope. The SupervisorJob keeps one failed launch from cancelling the
        // others.
        scope.launch {
            checkServerStatus()
        }
    }

    /**
     * Order of precedence: a device lock forces EXPIRED. Server or local premium gives
     * ACTIVE_PURCHASE. Otherwise the status is TRIAL while the trial is active, else EXPIRED.
     */
    fun applyAccess(serverPremium: Boolean) {
        var status = AccessStatus.EXPIRED
        if (IntegrityCheck.locked) {
            _accessStatus.value = status
            Log.e(TAG, "AccessStatus \u2192 EXPIRED (LOCKED)")
            return
        }
        val localPremium = if (IntegrityCheck.locked) {
            false
        } else if (SubscriptionManager.status.value == SubscriptionStatus.PREMIUM) {
            true
        } else {
            SubscriptionManager.isLeaseValid()
        }
        if (!serverPremium && !localPremium) {
            if (TrialClock.isTrialActive()) {
                status = AccessStatus.TRIAL
            }
        } else {
            status = AccessStatus.ACTIVE_PURCHASE
        }
        _accessStatus.value = status
        TrialClock.isTrialActive()
        status.toString()
    }

    /** Отмена текущей проверки, если она ещё в полёте. */
    fun cancelCheck() {
        checkJob?.cancel(null)
        checkJob = null
    }
}
