package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The start's region check: [initialize] reads the device's country (SIM, else network, else the
 * locale) into [config]; the region decides which payment methods the app offers.
 */
object StartupGate {
    /** The regions, in the order whose ordinals the payment-method choice reads. */
    enum class Region(val countries: Set<String>) {
        GLOBAL(emptySet()), ISRAEL(setOf("IL")), RUSSIA(setOf("RU", "BY")), INDIA(setOf("IN")), IRAN(setOf("IR"))
    }

    data class Config(val region: Region)

    val config = MutableStateFlow(Config(Region.GLOBAL))

    fun initialize(context: Context) {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val country = listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrBlank() }.orEmpty().uppercase(Locale.ROOT)
        config.value = Config(Region.entries.firstOrNull { country in it.countries } ?: Region.GLOBAL)
    }
}
