package unnamed

/**
 * The languages the app offers, English first. key is the stored setting and the locale tag;
 * Hebrew and Persian lay out right to left.
 */
enum class AppLanguage(val key: String, val isRtl: Boolean) {
    ENGLISH("en", false),
    HEBREW("he", true),
    RUSSIAN("ru", false),
    HINDI("hi", false),
    PERSIAN("fa", true);

    companion object {
        val all: List<AppLanguage> = entries
    }
}
