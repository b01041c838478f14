/*
 * Payment options the app offers, each carrying its own display label.
 */
package unnamed;

public enum PaymentMethod {
    PAYPAL(""),
    CRYPTO_USDT("Crypto (USDT)"),
    TELEGRAM_STARS("Telegram Stars \u2b50");

    public final String label;

    PaymentMethod(String label) {
        this.label = label;
    }
}
