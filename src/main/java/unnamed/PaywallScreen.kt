/*
 * The paywall screens. PaywallScreen reads BillingAccess's flows (access status, payment methods,
 * busy flag, last result and pending session) and keeps two local values: the chosen plan and an
 * error key. Clicking a PlanCard stores the product id, which brings up GatewayOverlay over the
 * offer. Picking a method there closes the overlay and hands the activity, product and method to
 * BillingAccess.launchPaymentFlow. Whatever that flow writes back into the same flows shows in the
 * message line. While a session is pending, a button asks BillingAccess for a refresh.
 */
package unnamed

import android.util.Log
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The route `paywall`: the offer (lifetime and annual), then the region's payment methods for the
 * chosen plan; a chosen method opens a payment session, whose outcome shows below the offer.
 * [onPurchased] leaves the paywall once access is paid.
 */
@Composable
fun PaywallScreen(onBack: () -> Unit, onPurchased: () -> Unit) {
    // Collected from SettingsManager, so a language change recomposes every localized text on the
    // screen.
    val language = SettingsManager.settingsState.collectAsState().value.language
    val activity = LocalActivity.current
    val accessStatus by BillingAccess.accessStatus.collectAsState()
    val gateways by BillingAccess.offers.collectAsState()
    val busy by BillingAccess._busy.collectAsState()
    val result by BillingAccess._lastResult.collectAsState()
    val session by BillingAccess.pendingSession.collectAsState()
    // Null keeps the method overlay hidden; otherwise it holds the product the chosen method pays
    // for.
    var selectedProductId by remember { mutableStateOf<String?>(null) }
    // A string key for Strings.localized, with empty meaning no error. It is set only when no
    // activity is available, and cleared when a method is picked.
    var error by remember { mutableStateOf("") }
    // Keyed on Unit, so it runs once each time the screen enters composition and logs the values
    // as first seen; later changes are not logged here.
    LaunchedEffect(Unit) {
        Log.w("SV_Pay", "PaywallScreen mounted | activity=$activity | apiInit=${ApiClient.isInitialized()} | integrityLocked=${IntegrityCheck.locked} | accessStatus=$accessStatus | gateways=${gateways.map { it.name }}")
    }
    // Only a paid access leaves the paywall; any other status keeps it shown.
    LaunchedEffect(accessStatus) { if (accessStatus == AccessStatus.ACTIVE_PURCHASE) onPurchased() }

    // A Box, so GatewayOverlay can draw over the whole Column while a plan is chosen.
    Box(Modifier.fillMaxSize().background(settingsBackground)) {
        Column(Modifier.fillMaxSize().padding(horizontal = 32.dp, vertical = 24.dp)) {
            SettingsHeader(Strings.localized("paywall_title", language), language, onBack)
            Spacer(Modifier.height(12.dp))
            Text(Strings.localized("paywall_subtitle", language), color = AppColors.secondaryText, fontSize = 16.sp)
            Spacer(Modifier.height(32.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                for (product in BillingAccess.products) {
                    // A click only records the product id; no payment starts until a method is
                    // picked in the overlay.
                    PlanCard(product, language) { selectedProductId = product.productId }
                }
            }
            Spacer(Modifier.height(24.dp))
            // The first matching case wins: busy, then the local error, then a PaymentSessionError
            // with its message appended, then a String result used as a string key, then a pending
            // session. Example: while busy with an earlier error still in result, the processing
            // text shows.
            val message = when {
                busy -> Strings.localized("payment_processing", language)
                error.isNotEmpty() -> Strings.localized(error, language)
                result is PaymentSessionError -> Strings.localized("payment_failed", language) + " " + (result as PaymentSessionError).message
                result is String -> Strings.localized(result as String, language)
                session != null -> Strings.localized("payment_checkout_opened", language)
                else -> null
            }
            // The colour depends only on result and error, not on which case chose the text:
            // danger whenever either is set, the normal text colour otherwise.
            if (message != null) Text(message, color = if (result != null || error.isNotEmpty()) AppColors.danger else AppColors.text, fontSize = 15.sp)
            // Shown only while a session is pending and nothing is in progress. If the refresh
            // turns accessStatus into ACTIVE_PURCHASE, the keyed effect above calls onPurchased.
            if (session != null && !busy) {
                Spacer(Modifier.height(12.dp))
                SettingsButton(Strings.localized("payment_check_status", language), { BillingAccess.launchRefresh() })
            }
        }
        // Copied into a val so the lambda below keeps a non-null product id after it clears
        // selectedProductId.
        val productId = selectedProductId
        if (productId != null) {
            GatewayOverlay(gateways, language, onDismiss = { selectedProductId = null }) { gateway ->
                Log.w("SV_Pay", "Gateway SELECTED: gateway=$gateway product=$productId | activity=$activity | apiInit=${ApiClient.isInitialized()} | integrityLocked=${IntegrityCheck.locked}")
                // Cleared first, so the overlay closes on both paths below.
                selectedProductId = null
                error = ""
                // LocalActivity is null when no activity hosts the composition; then no payment
                // flow starts and the error key shows instead.
                if (activity != null) {
                    BillingAccess.launchPaymentFlow(activity, productId, gateway)
                } else {
                    Log.e("SV_Pay", "activity is NULL — cannot launch payment")
                    error = "payment_start_failed"
                }
            }
        }
    }
}

@Composable
private fun PlanCard(product: BillingProduct, language: AppLanguage, onClick: () -> Unit) {
    // The product id doubles as the title's string key, the price is shown after a "$", and
    // recurring chooses between the per-year and one-time captions.
    Column(
        Modifier.width(320.dp).focusHighlight(RoundedCornerShape(16.dp)).clip(RoundedCornerShape(16.dp))
            .background(AppColors.card).clickable(onClick = onClick).padding(24.dp),
    ) {
        Text(Strings.localized(product.productId, language), color = AppColors.text, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text("$" + product.price, color = AppColors.accent, fontSize = 32.sp, fontWeight = FontWeight.Bold)
        Text(Strings.localized(if (product.recurring) "per_year" else "one_time", language), color = AppColors.mutedText, fontSize = 13.sp)
    }
}

/** The payment methods for the chosen plan; the first one takes the D-pad focus. */
@Composable
private fun GatewayOverlay(gateways: List<PaymentMethod>, language: AppLanguage, onDismiss: () -> Unit, onSelect: (PaymentMethod) -> Unit) {
    // Remembered across recompositions and attached only to the first method's button.
    val first = remember { FocusRequester() }
    // Keyed on the list, so focus is requested again when the methods change. With an empty list
    // no button holds the requester, so the effect returns before asking. A failed focus request
    // is only logged and does not end the screen.
    LaunchedEffect(gateways) {
        Log.w("SV_Pay", "GatewayOverlay rendered with ${gateways.size} gateways: ${gateways.map { it.name }}")
        if (gateways.isEmpty()) {
            Log.e("SV_Pay", "GatewayOverlay has NO gateways — buttons cannot appear!")
            return@LaunchedEffect
        }
        try {
            first.requestFocus()
        } catch (e: Exception) {
            Log.w("SV_Pay", "Auto-focus failed: ${e.message}")
        }
    }
    // A dimming scrim over the whole screen, with the dialog centred on it.
    Box(Modifier.fillMaxSize().background(AppColors.overlay.copy(alpha = 0.7f)), contentAlignment = Alignment.Center) {
        Column(
            Modifier.clip(RoundedCornerShape(16.dp)).background(AppColors.dialog).padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(Strings.localized("payment_choose_method", language), color = AppColors.text, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // One button per method, in list order. An empty label falls back to a fixed name, and
            // the fourth argument tints each method's button with the accent colour.
            gateways.forEachIndexed { index, gateway ->
                SettingsButton(gateway.label.ifEmpty { "PayPal" }, { onSelect(gateway) },
                    if (index == 0) Modifier.width(280.dp).focusRequester(first) else Modifier.width(280.dp), AppColors.accent.copy(alpha = 0.3f))
            }
            // onDismiss clears the chosen plan, which removes the overlay.
            SettingsButton(Strings.localized("cancel", language), onDismiss, Modifier.width(280.dp))
        }
    }
}
