/*
 * Turns a text key and an app language into the UI string to show, using one in-memory table that
 * is built when the Strings object is first used. Callers pass a key and an AppLanguage to
 * localized, which finds the key's list and picks the entry at the language's ordinal position.
 * Nothing in the table changes after it is built, so every lookup reads the same shared data. The
 * returned text is raw: tokens such as %d in playing_in or %free% in storage_low_body stay in the
 * result and must be filled in by the caller.
 */
package unnamed

/**
 * The app's UI text. Each key lists its text in [AppLanguage] order: English, Hebrew, Russian,
 * Hindi, Persian.
 */
object Strings {
    /**
     * Each position in a list is found by AppLanguage ordinal, not by name, so list order must
     * follow the enum's declaration order. Reordering that enum, or adding a language without
     * adding a text to every list, changes which text is shown. A translation must keep its key's
     * placeholder token unchanged, because callers look for %d or %free% in whichever language
     * comes back. For example, localized("playing_in", language) returns "Playing in %d s" for the
     * first language, and the caller replaces %d with the countdown. Per localized's rule,
     * localized("some_unknown_key", language) returns "some_unknown_key".
     */
    private val table: Map<String, List<String>> = mapOf(
        "about_section" to listOf("About", "אודות", "О приложении", "ऐप के बारे में", "درباره برنامه"),
        "active_downloads" to listOf("Active downloads", "הורדות פעילות", "Активные загрузки", "सक्रिय डाउनलोड", "دانلودهای فعال"),
        "add" to listOf("Add", "הוספה", "Добавить", "जोड़ें", "افزودن"),
        "add_movies" to listOf("Add movies", "הוספת סרטים", "Добавить фильмы", "फ़िल्में जोड़ें", "افزودن فیلم"),
        "add_to_watchlist" to listOf("Add to watchlist", "הוספה לרשימת צפייה", "Добавить в список", "वॉचलिस्ट में जोड़ें", "افزودن به فهرست تماشا"),
        "always_scan_series" to listOf("Always look for new episodes", "תמיד לחפש פרקים חדשים", "Всегда искать новые серии", "हमेशा नए एपिसोड खोजें", "همیشه دنبال قسمت‌های جدید بگرد"),
        "app_name" to listOf("BririRo", "BririRo", "BririRo", "BririRo", "BririRo"),
        "app_version" to listOf("Version", "גרסה", "Версия", "संस्करण", "نسخه"),
        "auth_change_number" to listOf("Use another number", "מספר אחר", "Другой номер", "दूसरा नंबर इस्तेमाल करें", "شماره دیگر"),
        "auth_code_hint" to listOf("Login code", "קוד כניסה", "Код входа", "लॉगिन कोड", "کد ورود"),
        "auth_code_prompt" to listOf(
            "Enter the code Telegram sent to your account.",
            "הזינו את הקוד שטלגרם שלחה לחשבון שלכם.",
            "Введите код, который Telegram отправил в ваш аккаунт.",
            "Telegram ने आपके खाते में जो कोड भेजा है, उसे दर्ज करें।",
            "کدی را که تلگرام به حساب شما فرستاد وارد کنید."
        ),
        "auth_invalid_phone" to listOf(
            "This phone number is not valid. Enter it with its country code.",
            "מספר הטלפון אינו תקין. הזינו אותו עם קידומת המדינה.",
            "Неверный номер телефона. Введите его с кодом страны.",
            "यह फ़ोन नंबर मान्य नहीं है। इसे देश के कोड के साथ दर्ज करें।",
            "این شماره تلفن معتبر نیست. آن را با کد کشور وارد کنید."
        ),
        "auth_password_hint" to listOf("Password", "סיסמה", "Пароль", "पासवर्ड", "رمز عبور"),
        "auth_password_hint_label" to listOf("Hint:", "רמז:", "Подсказка:", "संकेत:", "راهنما:"),
        "auth_password_prompt" to listOf(
            "Your account has two-step verification. Enter its password.",
            "בחשבון שלכם מופעל אימות דו-שלבי. הזינו את הסיסמה.",
            "В аккаунте включена двухэтапная проверка. Введите пароль.",
            "आपके खाते में दो-चरणीय सत्यापन है। उसका पासवर्ड दर्ज करें।",
            "حساب شما تأیید دو مرحله‌ای دارد. رمز عبور آن را وارد کنید."
        ),
        "auth_phone_hint" to listOf("+1 555 010 0000", "+972 50 000 0000", "+7 900 000 00 00", "+91 90000 00000", "+98 912 000 0000"),
        "auth_phone_prompt" to listOf(
            "Enter your Telegram phone number with its country code.",
            "הזינו את מספר הטלפון של טלגרם עם קידומת המדינה.",
            "Введите номер телефона Telegram с кодом страны.",
            "देश के कोड के साथ अपना Telegram फ़ोन नंबर दर्ज करें।",
            "شماره تلفن تلگرام خود را با کد کشور وارد کنید."
        ),
        "auth_qr_prompt" to listOf(
            "Open Telegram on your phone, go to Settings > Devices > Link Desktop Device and scan this code.",
            "פתחו את טלגרם בטלפון, עברו אל הגדרות > מכשירים > קישור מכשיר שולחני וסרקו את הקוד.",
            "Откройте Telegram на телефоне, выберите Настройки > Устройства > Подключить устройство и отсканируйте код.",
            "फ़ोन पर Telegram खोलें, सेटिंग्स > डिवाइस > डेस्कटॉप डिवाइस लिंक करें पर जाएँ और यह कोड स्कैन करें।",
            "تلگرام را در تلفن باز کنید، به تنظیمات > دستگاه‌ها > اتصال دستگاه دسکتاپ بروید و این کد را اسکن کنید."
        ),
        "auth_send_code" to listOf("Send code", "שליחת קוד", "Получить код", "कोड भेजें", "ارسال کد"),
        "auth_sign_in" to listOf("Sign in", "כניסה", "Войти", "साइन इन करें", "ورود"),
        "auth_timeout" to listOf(
            "Telegram did not answer in time. Check the connection and try again.",
            "טלגרם לא ענתה בזמן. בדקו את החיבור ונסו שוב.",
            "Telegram не ответил вовремя. Проверьте подключение и повторите попытку.",
            "Telegram ने समय पर जवाब नहीं दिया। कनेक्शन जाँचें और फिर कोशिश करें।",
            "تلگرام به‌موقع پاسخ نداد. اتصال را بررسی کنید و دوباره تلاش کنید."
        ),
        "auth_title" to listOf("Sign in to Telegram", "כניסה לטלגרם", "Вход в Telegram", "Telegram में साइन इन करें", "ورود به تلگرام"),
        "auth_use_phone" to listOf("Sign in with a phone number", "כניסה עם מספר טלפון", "Войти по номеру телефона", "फ़ोन नंबर से साइन इन करें", "ورود با شماره تلفن"),
        "auth_use_qr" to listOf("Sign in with a QR code", "כניסה עם קוד QR", "Войти по QR-коду", "QR कोड से साइन इन करें", "ورود با کد QR"),
        "auth_wrong_code" to listOf(
            "Wrong code. Check it and try again.",
            "קוד שגוי. בדקו אותו ונסו שוב.",
            "Неверный код. Проверьте его и повторите попытку.",
            "गलत कोड। इसे जाँचें और फिर कोशिश करें।",
            "کد اشتباه است. آن را بررسی کنید و دوباره تلاش کنید."
        ),
        "auth_wrong_password" to listOf(
            "Wrong password. Try again.",
            "סיסמה שגויה. נסו שוב.",
            "Неверный пароль. Повторите попытку.",
            "गलत पासवर्ड। फिर कोशिश करें।",
            "رمز عبور اشتباه است. دوباره تلاش کنید."
        ),
        "browse_all" to listOf("Browse all", "הצג הכול", "Смотреть все", "सभी देखें", "مشاهده همه"),
        "cache_limit" to listOf("Cache limit", "מגבלת מטמון", "Лимит кэша", "कैश सीमा", "محدودیت حافظه پنهان"),
        "cache_limit_desc" to listOf(
            "Space kept on this device for downloaded video; the oldest files are removed first.",
            "נפח במכשיר לסרטונים שהורדו; הקבצים הישנים ביותר נמחקים ראשונים.",
            "Место на устройстве для загруженных видео; старые файлы удаляются первыми.",
            "डाउनलोड किए गए वीडियो के लिए इस डिवाइस पर जगह; सबसे पुरानी फ़ाइलें पहले हटती हैं।",
            "فضای این دستگاه برای ویدیوهای دانلودشده؛ قدیمی‌ترین فایل‌ها زودتر حذف می‌شوند."
        ),
        "cancel" to listOf("Cancel", "ביטול", "Отмена", "रद्द करें", "لغو"),
        "cancel_download" to listOf("Cancel download", "ביטול ההורדה", "Отменить загрузку", "डाउनलोड रद्द करें", "لغو دانلود"),
        "cancel_download_message" to listOf(
            "The part downloaded so far will be deleted.",
            "החלק שהורד עד כה יימחק.",
            "Уже загруженная часть будет удалена.",
            "अब तक डाउनलोड हुआ हिस्सा हटा दिया जाएगा।",
            "بخش دانلودشده تا این لحظه حذف می‌شود."
        ),
        "cancel_download_title" to listOf("Cancel this download?", "לבטל את ההורדה?", "Отменить эту загрузку?", "यह डाउनलोड रद्द करें?", "این دانلود لغو شود؟"),
        "categories_hint" to listOf(
            "Categories appear here once your library has been scanned.",
            "הקטגוריות יופיעו כאן אחרי סריקת הספרייה.",
            "Категории появятся здесь после сканирования библиотеки.",
            "लाइब्रेरी स्कैन होने के बाद श्रेणियाँ यहाँ दिखेंगी।",
            "دسته‌ها پس از اسکن کتابخانه اینجا نمایش داده می‌شوند."
        ),
        "chats" to listOf("Chats", "צ'אטים", "Чаты", "चैट", "گفتگوها"),
        "choose_player" to listOf("Choose a player", "בחירת נגן", "Выберите плеер", "प्लेयर चुनें", "انتخاب پخش‌کننده"),
        "choose_quality" to listOf("Choose a file", "בחירת קובץ", "Выберите файл", "फ़ाइल चुनें", "انتخاب فایل"),
        "clear_cache" to listOf("Clear cache", "ניקוי מטמון", "Очистить кэш", "कैश साफ़ करें", "پاک کردن حافظه پنهان"),
        "clear_history" to listOf("Clear history", "ניקוי היסטוריה", "Очистить историю", "इतिहास साफ़ करें", "پاک کردن تاریخچه"),
        "confirm" to listOf("Confirm", "אישור", "Подтвердить", "पुष्टि करें", "تأیید"),
        "contact_cancel" to listOf("Back", "חזרה", "Назад", "वापस", "بازگشت"),
        "contact_message" to listOf("Your message", "ההודעה שלך", "Ваше сообщение", "आपका संदेश", "پیام شما"),
        "contact_rate_limited" to listOf(
            "Please wait a moment before sending another message.",
            "נא להמתין רגע לפני שליחת הודעה נוספת.",
            "Подождите немного, прежде чем отправить ещё одно сообщение.",
            "दूसरा संदेश भेजने से पहले थोड़ा इंतज़ार करें।",
            "لطفاً پیش از ارسال پیام دیگر کمی صبر کنید."
        ),
        "contact_send" to listOf("Send", "שליחה", "Отправить", "भेजें", "ارسال"),
        "contact_sent_toast" to listOf(
            "Message sent. We'll reply soon.",
            "ההודעה נשלחה. נשיב בקרוב.",
            "Сообщение отправлено. Мы скоро ответим.",
            "संदेश भेज दिया गया। हम जल्द जवाब देंगे।",
            "پیام ارسال شد. به‌زودی پاسخ می‌دهیم."
        ),
        "contact_subject" to listOf("Subject", "נושא", "Тема", "विषय", "موضوع"),
        "contact_title" to listOf("Contact support", "פנייה לתמיכה", "Написать в поддержку", "सहायता से संपर्क करें", "تماس با پشتیبانی"),
        "continue_watching" to listOf("Continue watching", "המשך צפייה", "Продолжить просмотр", "देखना जारी रखें", "ادامه تماشا"),
        "delete" to listOf("Delete", "מחיקה", "Удалить", "हटाएँ", "حذف"),
        "delete_all" to listOf("Delete all", "מחיקת הכול", "Удалить всё", "सब हटाएँ", "حذف همه"),
        "delete_all_confirm_title" to listOf("Delete all your data?", "למחוק את כל הנתונים שלך?", "Удалить все ваши данные?", "अपना सारा डेटा हटाएँ?", "همه داده‌های شما حذف شود؟"),
        "delete_confirm_message" to listOf(
            "Your library, watchlists and history will be removed from this device and from our server. This cannot be undone.",
            "הספרייה, רשימות הצפייה וההיסטוריה יימחקו מהמכשיר ומהשרת שלנו. אי אפשר לבטל פעולה זו.",
            "Библиотека, списки и история будут удалены с устройства и с нашего сервера. Это нельзя отменить.",
            "आपकी लाइब्रेरी, वॉचलिस्ट और इतिहास इस डिवाइस और हमारे सर्वर से हटा दिए जाएँगे। इसे वापस नहीं किया जा सकता।",
            "کتابخانه، فهرست‌های تماشا و تاریخچه از این دستگاه و سرور ما حذف می‌شوند. این کار برگشت‌پذیر نیست."
        ),
        "delete_confirm_title" to listOf("Delete this download?", "למחוק את ההורדה?", "Удалить эту загрузку?", "यह डाउनलोड हटाएँ?", "این دانلود حذف شود؟"),
        "delete_server_failed" to listOf(
            "Could not delete your data from the server. Try again later.",
            "לא ניתן היה למחוק את הנתונים מהשרת. נסו שוב מאוחר יותר.",
            "Не удалось удалить данные с сервера. Повторите попытку позже.",
            "सर्वर से आपका डेटा नहीं हटाया जा सका। बाद में फिर कोशिश करें।",
            "حذف داده‌ها از سرور ممکن نشد. بعداً دوباره تلاش کنید."
        ),
        "delete_watchlist" to listOf("Delete watchlist", "מחיקת רשימת צפייה", "Удалить список", "वॉचलिस्ट हटाएँ", "حذف فهرست تماشا"),
        "delete_watchlist_confirm" to listOf("Delete the watchlist", "למחוק את רשימת הצפייה", "Удалить список", "वॉचलिस्ट हटाएँ", "حذف فهرست تماشای"),
        "deleting_data" to listOf("Deleting your data…", "מוחק את הנתונים…", "Удаление данных…", "आपका डेटा हटाया जा रहा है…", "در حال حذف داده‌ها…"),
        "disk_space_low" to listOf(
            "Not enough free space on this device",
            "אין מספיק מקום פנוי במכשיר",
            "Недостаточно свободного места на устройстве",
            "इस डिवाइस पर पर्याप्त खाली जगह नहीं है",
            "فضای خالی کافی روی این دستگاه نیست"
        ),
        "download" to listOf("Download", "הורדה", "Скачать", "डाउनलोड करें", "دانلود"),
        "downloads" to listOf("Downloads", "הורדות", "Загрузки", "डाउनलोड", "دانلودها"),
        "episodes" to listOf("episodes", "פרקים", "серий", "एपिसोड", "قسمت"),
        "external_players" to listOf("External players", "נגנים חיצוניים", "Внешние плееры", "बाहरी प्लेयर", "پخش‌کننده‌های خارجی"),
        "filter_clear" to listOf("Clear filters", "ניקוי מסננים", "Сбросить фильтры", "फ़िल्टर हटाएँ", "پاک کردن فیلترها"),
        "filter_genre" to listOf("Genre", "ז'אנר", "Жанр", "शैली", "ژانر"),
        "filter_rating" to listOf("Rating", "דירוג", "Рейтинг", "रेटिंग", "امتیاز"),
        "filter_sort" to listOf("Sort by", "מיון לפי", "Сортировка", "क्रम", "مرتب‌سازی"),
        "filter_year" to listOf("Year", "שנה", "Год", "वर्ष", "سال"),
        "frame_rate_matching" to listOf("Match frame rate", "התאמת קצב פריימים", "Подстройка частоты кадров", "फ़्रेम रेट मिलाएँ", "تطبیق نرخ فریم"),
        "frame_rate_matching_desc" to listOf(
            "Switch the display to the video's frame rate for smoother motion.",
            "התאמת קצב הרענון של המסך לקצב הפריימים של הסרטון לתנועה חלקה יותר.",
            "Переключать частоту экрана под частоту кадров видео для плавного движения.",
            "सहज गति के लिए डिस्प्ले को वीडियो के फ़्रेम रेट पर बदलें।",
            "برای حرکت روان‌تر، نرخ نمایشگر با نرخ فریم ویدیو هماهنگ می‌شود."
        ),
        "i_agree" to listOf("I agree", "אני מסכים", "Я согласен", "मैं सहमत हूँ", "موافقم"),
        "install_vlc" to listOf("Install VLC", "התקנת VLC", "Установить VLC", "VLC इंस्टॉल करें", "نصب VLC"),
        "internal_player" to listOf("Built-in player", "נגן מובנה", "Встроенный плеер", "बिल्ट-इन प्लेयर", "پخش‌کننده داخلی"),
        "keep_downloading" to listOf("Keep downloading", "המשך הורדה", "Продолжить загрузку", "डाउनलोड जारी रखें", "ادامه دانلود"),
        "language_name" to listOf("English", "עברית", "Русский", "हिन्दी", "فارسی"),
        "language_section" to listOf("Language", "שפה", "Язык", "भाषा", "زبان"),
        "legal_section" to listOf("Legal", "מידע משפטי", "Правовая информация", "कानूनी जानकारी", "اطلاعات حقوقی"),
        "linked_devices_manage" to listOf("Manage devices", "ניהול מכשירים", "Управление устройствами", "डिवाइस प्रबंधित करें", "مدیریت دستگاه‌ها"),
        "linked_devices_section" to listOf("Linked devices", "מכשירים מקושרים", "Связанные устройства", "लिंक किए गए डिवाइस", "دستگاه‌های متصل"),
        "loading" to listOf("Loading…", "טוען…", "Загрузка…", "लोड हो रहा है…", "در حال بارگذاری…"),
        "loading_categories" to listOf("Loading categories…", "טוען קטגוריות…", "Загрузка категорий…", "श्रेणियाँ लोड हो रही हैं…", "در حال بارگذاری دسته‌ها…"),
        "logout" to listOf("Log out", "התנתקות", "Выйти", "लॉग आउट", "خروج از حساب"),
        "logout_confirm" to listOf(
            "Log out of Telegram on this device?",
            "להתנתק מטלגרם במכשיר הזה?",
            "Выйти из Telegram на этом устройстве?",
            "इस डिवाइस पर Telegram से लॉग आउट करें?",
            "از تلگرام در این دستگاه خارج می‌شوید؟"
        ),
        "logout_confirm_message" to listOf(
            "You will need to sign in again to watch your library.",
            "כדי לצפות בספרייה יהיה צורך להתחבר שוב.",
            "Чтобы смотреть библиотеку, нужно будет снова войти.",
            "अपनी लाइब्रेरी देखने के लिए आपको फिर से साइन इन करना होगा।",
            "برای تماشای کتابخانه باید دوباره وارد شوید."
        ),
        "logout_confirm_title" to listOf("Log out?", "להתנתק?", "Выйти?", "लॉग आउट करें?", "از حساب خارج می‌شوید؟"),
        "move" to listOf("Move", "העברה", "Переместить", "ले जाएँ", "انتقال"),
        "move_to_watchlist" to listOf("Move to watchlist", "העברה לרשימת צפייה", "Переместить в список", "वॉचलिस्ट में ले जाएँ", "انتقال به فهرست تماشا"),
        "movies" to listOf("Movies", "סרטים", "Фильмы", "फ़िल्में", "فیلم‌ها"),
        "never_ask_series" to listOf("Don't ask again", "אל תשאל שוב", "Больше не спрашивать", "फिर से न पूछें", "دیگر نپرس"),
        "new_episodes_found" to listOf("New episodes added:", "נוספו פרקים חדשים:", "Добавлено новых серий:", "नए एपिसोड जोड़े गए:", "قسمت‌های جدید اضافه شد:"),
        "new_watchlist" to listOf("New watchlist", "רשימת צפייה חדשה", "Новый список", "नई वॉचलिस्ट", "فهرست تماشای جدید"),
        "no_categories_yet" to listOf("No categories yet", "אין עדיין קטגוריות", "Категорий пока нет", "अभी कोई श्रेणी नहीं", "هنوز دسته‌ای وجود ندارد"),
        "no_downloads" to listOf("No downloads", "אין הורדות", "Загрузок нет", "कोई डाउनलोड नहीं", "دانلودی نیست"),
        "no_external_players" to listOf("No external players installed", "לא מותקנים נגנים חיצוניים", "Внешние плееры не установлены", "कोई बाहरी प्लेयर इंस्टॉल नहीं है", "هیچ پخش‌کننده خارجی نصب نیست"),
        "no_filtered_messages" to listOf("No videos in this chat", "אין סרטונים בצ'אט הזה", "В этом чате нет видео", "इस चैट में कोई वीडियो नहीं", "در این گفتگو ویدیویی نیست"),
        "no_linked_devices" to listOf("No linked devices", "אין מכשירים מקושרים", "Нет связанных устройств", "कोई लिंक किया गया डिवाइस नहीं", "هیچ دستگاه متصلی نیست"),
        "no_other_watchlists" to listOf("No other watchlists", "אין רשימות צפייה אחרות", "Других списков нет", "कोई अन्य वॉचलिस्ट नहीं", "فهرست تماشای دیگری وجود ندارد"),
        "no_results" to listOf("No results", "אין תוצאות", "Ничего не найдено", "कोई परिणाम नहीं", "نتیجه‌ای یافت نشد"),
        "no_series_found" to listOf("No series found", "לא נמצאו סדרות", "Сериалы не найдены", "कोई सीरीज़ नहीं मिली", "سریالی پیدا نشد"),
        "no_series_hint" to listOf(
            "Series appear here once episodes are found in your chats.",
            "סדרות יופיעו כאן אחרי שיימצאו פרקים בצ'אטים שלך.",
            "Сериалы появятся здесь, когда в ваших чатах найдутся серии.",
            "आपकी चैट में एपिसोड मिलने पर सीरीज़ यहाँ दिखेंगी।",
            "سریال‌ها پس از یافتن قسمت‌ها در گفتگوهای شما اینجا نمایش داده می‌شوند."
        ),
        "no_watch_history" to listOf("Nothing watched yet", "עדיין לא נצפה דבר", "Вы ещё ничего не смотрели", "अभी तक कुछ नहीं देखा", "هنوز چیزی تماشا نشده"),
        "no_watchlists" to listOf("No watchlists yet", "אין עדיין רשימות צפייה", "Списков пока нет", "अभी कोई वॉचलिस्ट नहीं", "هنوز فهرست تماشایی ندارید"),
        "one_time" to listOf("One-time payment", "תשלום חד-פעמי", "Разовый платёж", "एक बार का भुगतान", "پرداخت یک‌باره"),
        "open_source_licenses" to listOf("Open source licenses", "רישיונות קוד פתוח", "Лицензии открытого ПО", "ओपन सोर्स लाइसेंस", "مجوزهای متن‌باز"),
        "other_files" to listOf("Other files", "קבצים אחרים", "Другие файлы", "अन्य फ़ाइलें", "فایل‌های دیگر"),
        "payment_check_status" to listOf("I have paid", "שילמתי", "Я оплатил", "मैंने भुगतान कर दिया", "پرداخت کردم"),
        "payment_checkout_opened" to listOf(
            "Complete the payment on the page that opened. Access unlocks once the payment is confirmed.",
            "השלימו את התשלום בדף שנפתח. הגישה תיפתח לאחר אישור התשלום.",
            "Завершите оплату на открывшейся странице. Доступ откроется после подтверждения платежа.",
            "खुले पेज पर भुगतान पूरा करें। भुगतान की पुष्टि होते ही एक्सेस खुल जाएगा।",
            "پرداخت را در صفحه‌ای که باز شد کامل کنید. پس از تأیید پرداخت، دسترسی باز می‌شود."
        ),
        "payment_choose_method" to listOf("Choose a payment method", "בחרו אמצעי תשלום", "Выберите способ оплаты", "भुगतान का तरीका चुनें", "روش پرداخت را انتخاب کنید"),
        "payment_failed" to listOf("The payment could not be started:", "לא ניתן היה להתחיל את התשלום:", "Не удалось начать оплату:", "भुगतान शुरू नहीं हो सका:", "پرداخت آغاز نشد:"),
        "payment_processing" to listOf("Opening the payment…", "פותח את התשלום…", "Открываем оплату…", "भुगतान खोला जा रहा है…", "در حال باز کردن پرداخت…"),
        "payment_start_failed" to listOf(
            "Unable to start payment. Please restart the app.",
            "לא ניתן להתחיל את התשלום. הפעילו מחדש את האפליקציה.",
            "Не удалось начать оплату. Перезапустите приложение.",
            "भुगतान शुरू नहीं हो सका। कृपया ऐप फिर से शुरू करें।",
            "شروع پرداخت ممکن نیست. لطفاً برنامه را دوباره اجرا کنید."
        ),
        "payment_unavailable" to listOf(
            "Payment unavailable. Please restart the app.",
            "התשלום אינו זמין. הפעילו מחדש את האפליקציה.",
            "Оплата недоступна. Перезапустите приложение.",
            "भुगतान उपलब्ध नहीं है। कृपया ऐप फिर से शुरू करें।",
            "پرداخت در دسترس نیست. لطفاً برنامه را دوباره اجرا کنید."
        ),
        "paywall_subtitle" to listOf(
            "Choose a plan to keep watching beyond the free trial.",
            "בחרו תוכנית כדי להמשיך לצפות גם אחרי תקופת הניסיון החינמית.",
            "Выберите тариф, чтобы смотреть и после бесплатного пробного периода.",
            "मुफ़्त ट्रायल के बाद भी देखना जारी रखने के लिए एक प्लान चुनें।",
            "برای ادامه تماشا پس از دوره آزمایشی رایگان، یک طرح انتخاب کنید."
        ),
        "paywall_title" to listOf("Go premium", "שדרוג לפרימיום", "Премиум-доступ", "प्रीमियम लें", "دسترسی ویژه"),
        "per_year" to listOf("per year", "לשנה", "в год", "प्रति वर्ष", "در سال"),
        "play" to listOf("Play", "הפעלה", "Смотреть", "चलाएँ", "پخش"),
        "play_now" to listOf("Play now", "הפעלה עכשיו", "Смотреть сейчас", "अभी चलाएँ", "همین حالا پخش کن"),
        "playback_blocked" to listOf("Playback is blocked on this device", "הניגון חסום במכשיר הזה", "Воспроизведение на этом устройстве заблокировано", "इस डिवाइस पर प्लेबैक रोका गया है", "پخش در این دستگاه مسدود است"),
        "playback_ended_early" to listOf(
            "Playback stopped before the end of the file",
            "הניגון נעצר לפני סוף הקובץ",
            "Воспроизведение остановилось до конца файла",
            "फ़ाइल खत्म होने से पहले प्लेबैक रुक गया",
            "پخش پیش از پایان فایل متوقف شد"
        ),
        "playback_failed" to listOf("Playback failed", "הניגון נכשל", "Ошибка воспроизведения", "प्लेबैक विफल रहा", "پخش ناموفق بود"),
        "playback_section" to listOf("Playback", "ניגון", "Воспроизведение", "प्लेबैक", "پخش"),
        "playing_in" to listOf("Playing in %d s", "מתחיל בעוד %d שניות", "Воспроизведение через %d с", "%d सेकंड में शुरू होगा", "پخش تا %d ثانیه دیگر"),
        "press_back_to_exit" to listOf(
            "Press Back again to exit",
            "לחצו שוב על 'חזרה' כדי לצאת",
            "Нажмите «Назад» ещё раз для выхода",
            "बाहर निकलने के लिए फिर से Back दबाएँ",
            "برای خروج دوباره دکمه بازگشت را بزنید"
        ),
        "privacy_consent_body" to listOf(
            "BririRo shows the videos in your own Telegram chats as a movie and series library.\n\n" +
                "• Telegram: you sign in with your own account. Your chats are read on this device to find video files; your messages are not uploaded to us.\n" +
                "• Titles: to identify a movie or series, its file name is sent to our server, which looks up the title's details.\n" +
                "• Public channels: when you play or save a video from a public channel or group, its public name and your country may be recorded to improve discovery.\n" +
                "• Device: a device identifier links your subscription and your devices.\n" +
                "• Support: messages you send to support are kept so that we can answer them.\n" +
                "• Crash reports: if the app crashes, a technical report may be sent so that the fault can be fixed.\n\n" +
                "You can delete your data at any time in Settings.",
            "BririRo מציגה את הסרטונים שבצ'אטים שלך בטלגרם כספריית סרטים וסדרות.\n\n" +
                "• טלגרם: ההתחברות היא עם החשבון שלך. הצ'אטים נקראים במכשיר כדי למצוא קובצי וידאו; ההודעות שלך לא נשלחות אלינו.\n" +
                "• כותרים: כדי לזהות סרט או סדרה, שם הקובץ נשלח לשרת שלנו, שמאתר את פרטי הכותר.\n" +
                "• ערוצים ציבוריים: כשמפעילים או שומרים סרטון מערוץ או קבוצה ציבוריים, ייתכן שיירשמו השם הציבורי שלהם והמדינה שלך, כדי לשפר את הגילוי.\n" +
                "• מכשיר: מזהה מכשיר מקשר בין המנוי שלך למכשירים שלך.\n" +
                "• תמיכה: הודעות שנשלחות לתמיכה נשמרות כדי שנוכל לענות עליהן.\n" +
                "• דוחות קריסה: אם האפליקציה קורסת, ייתכן שיישלח דוח טכני כדי לתקן את התקלה.\n\n" +
                "אפשר למחוק את הנתונים שלך בכל עת בהגדרות.",
            "BririRo показывает видео из ваших чатов Telegram в виде библиотеки фильмов и сериалов.\n\n" +
                "• Telegram: вы входите со своей учётной записью. Чаты читаются на этом устройстве, чтобы найти видеофайлы; ваши сообщения нам не передаются.\n" +
                "• Названия: чтобы распознать фильм или сериал, имя файла отправляется на наш сервер, который находит сведения о нём.\n" +
                "• Публичные каналы: когда вы смотрите или сохраняете видео из публичного канала или группы, их публичное имя и ваша страна могут быть записаны для улучшения поиска.\n" +
                "• Устройство: идентификатор устройства связывает вашу подписку и ваши устройства.\n" +
                "• Поддержка: сообщения в поддержку хранятся, чтобы мы могли на них ответить.\n" +
                "• Отчёты о сбоях: при сбое приложения может быть отправлен технический отчёт, чтобы исправить ошибку.\n\n" +
                "Вы можете удалить свои данные в любой момент в настройках.",
            "BririRo आपकी Telegram चैट के वीडियो को फ़िल्मों और सीरीज़ की लाइब्रेरी के रूप में दिखाता है।\n\n" +
                "• Telegram: आप अपने खाते से साइन इन करते हैं। वीडियो फ़ाइलें खोजने के लिए आपकी चैट इसी डिवाइस पर पढ़ी जाती हैं; आपके संदेश हमें नहीं भेजे जाते।\n" +
                "• शीर्षक: किसी फ़िल्म या सीरीज़ को पहचानने के लिए फ़ाइल का नाम हमारे सर्वर को भेजा जाता है, जो उसकी जानकारी ढूँढता है।\n" +
                "• सार्वजनिक चैनल: जब आप किसी सार्वजनिक चैनल या ग्रुप का वीडियो चलाते या सहेजते हैं, तो खोज बेहतर करने के लिए उसका सार्वजनिक नाम और आपका देश दर्ज किया जा सकता है।\n" +
                "• डिवाइस: एक डिवाइस पहचानकर्ता आपकी सदस्यता और आपके डिवाइसों को जोड़ता है।\n" +
                "• सहायता: सहायता को भेजे गए संदेश रखे जाते हैं ताकि हम उनका जवाब दे सकें।\n" +
                "• क्रैश रिपोर्ट: ऐप क्रैश होने पर गड़बड़ी ठीक करने के लिए एक तकनीकी रिपोर्ट भेजी जा सकती है।\n\n" +
                "आप सेटिंग्स में कभी भी अपना डेटा हटा सकते हैं।",
            "BririRo ویدیوهای گفتگوهای تلگرام شما را به شکل کتابخانه‌ای از فیلم و سریال نمایش می‌دهد.\n\n" +
                "• تلگرام: با حساب خودتان وارد می‌شوید. گفتگوها برای یافتن فایل‌های ویدیویی روی همین دستگاه خوانده می‌شوند؛ پیام‌های شما برای ما ارسال نمی‌شوند.\n" +
                "• عنوان‌ها: برای شناسایی فیلم یا سریال، نام فایل به سرور ما فرستاده می‌شود تا اطلاعات آن پیدا شود.\n" +
                "• کانال‌های عمومی: وقتی ویدیویی را از یک کانال یا گروه عمومی پخش یا ذخیره می‌کنید، ممکن است نام عمومی آن و کشور شما برای بهبود پیشنهادها ثبت شود.\n" +
                "• دستگاه: یک شناسه دستگاه اشتراک شما را به دستگاه‌هایتان پیوند می‌دهد.\n" +
                "• پشتیبانی: پیام‌هایی که به پشتیبانی می‌فرستید نگه داشته می‌شوند تا بتوانیم پاسخ دهیم.\n" +
                "• گزارش خرابی: اگر برنامه از کار بیفتد، ممکن است یک گزارش فنی برای رفع مشکل ارسال شود.\n\n" +
                "هر زمان بخواهید می‌توانید داده‌های خود را در تنظیمات حذف کنید."
        ),
        "privacy_consent_title" to listOf("Privacy policy", "מדיניות פרטיות", "Политика конфиденциальности", "गोपनीयता नीति", "سیاست حفظ حریم خصوصی"),
        "privacy_policy" to listOf("Privacy policy", "מדיניות פרטיות", "Политика конфиденциальности", "गोपनीयता नीति", "سیاست حفظ حریم خصوصی"),
        "recent_searches" to listOf("Recent searches", "חיפושים אחרונים", "Недавние запросы", "हाल की खोजें", "جستجوهای اخیر"),
        "recently_added" to listOf("Recently added", "נוספו לאחרונה", "Недавно добавленные", "हाल ही में जोड़े गए", "تازه اضافه‌شده"),
        "remove" to listOf("Remove", "הסרה", "Убрать", "हटाएँ", "برداشتن"),
        "remove_series" to listOf("Remove series", "הסרת סדרה", "Удалить сериал", "सीरीज़ हटाएँ", "حذف سریال"),
        "remove_series_confirm" to listOf(
            "Remove this series and all its episodes from the watchlist?",
            "להסיר את הסדרה ואת כל הפרקים שלה מרשימת הצפייה?",
            "Удалить этот сериал и все его серии из списка?",
            "इस सीरीज़ और इसके सभी एपिसोड को वॉचलिस्ट से हटाएँ?",
            "این سریال و همه قسمت‌هایش از فهرست تماشا حذف شود؟"
        ),
        "rename" to listOf("Rename", "שינוי שם", "Переименовать", "नाम बदलें", "تغییر نام"),
        "report_reason_title" to listOf("Report a problem", "דיווח על בעיה", "Сообщить о проблеме", "समस्या की रिपोर्ट करें", "گزارش مشکل"),
        "report_submit" to listOf("Send report", "שליחת דיווח", "Отправить", "रिपोर्ट भेजें", "ارسال گزارش"),
        "scan_now" to listOf("Scan now", "סריקה עכשיו", "Сканировать", "अभी स्कैन करें", "همین حالا اسکن کن"),
        "scanning" to listOf("Scanning", "סורק", "Сканирование", "स्कैन हो रहा है", "در حال اسکن"),
        "scanning_library" to listOf("Scanning your library…", "סורק את הספרייה…", "Сканирование библиотеки…", "आपकी लाइब्रेरी स्कैन हो रही है…", "در حال اسکن کتابخانه…"),
        "scroll_to_read_more" to listOf(
            "Scroll down to read more",
            "גללו למטה כדי לקרוא עוד",
            "Прокрутите вниз, чтобы читать дальше",
            "और पढ़ने के लिए नीचे स्क्रॉल करें",
            "برای خواندن ادامه به پایین بروید"
        ),
        "search_hero_subtitle" to listOf(
            "Find movies and series in your Telegram chats",
            "מצאו סרטים וסדרות בצ'אטים שלכם בטלגרם",
            "Ищите фильмы и сериалы в своих чатах Telegram",
            "अपनी Telegram चैट में फ़िल्में और सीरीज़ खोजें",
            "فیلم و سریال را در گفتگوهای تلگرام خود پیدا کنید"
        ),
        "search_hint" to listOf("Search movies and series", "חיפוש סרטים וסדרות", "Поиск фильмов и сериалов", "फ़िल्में और सीरीज़ खोजें", "جستجوی فیلم و سریال"),
        "season" to listOf("Season", "עונה", "Сезон", "सीज़न", "فصل"),
        "settings_title" to listOf("Settings", "הגדרות", "Настройки", "सेटिंग्स", "تنظیمات"),
        "sort_rating" to listOf("Rating", "דירוג", "Рейтинг", "रेटिंग", "امتیاز"),
        "sort_recent" to listOf("Recently added", "נוספו לאחרונה", "Недавно добавленные", "हाल ही में जोड़े गए", "تازه اضافه‌شده"),
        "sort_title" to listOf("Title", "שם", "Название", "शीर्षक", "عنوان"),
        "sort_year" to listOf("Year", "שנה", "Год", "वर्ष", "سال"),
        "storage_critical_title" to listOf("Storage almost full", "האחסון כמעט מלא", "Память почти заполнена", "स्टोरेज लगभग भर गया है", "حافظه تقریباً پر است"),
        "storage_low_body" to listOf("%free% free", "%free% פנויים", "свободно %free%", "%free% खाली", "%free% فضای آزاد"),
        "storage_low_title" to listOf("Storage is running low", "נגמר המקום באחסון", "Заканчивается память", "स्टोरेज कम हो रहा है", "فضای ذخیره‌سازی رو به پایان است"),
        "storage_section" to listOf("Storage", "אחסון", "Хранилище", "स्टोरेज", "فضای ذخیره‌سازی"),
        "subscribe_to_watch" to listOf("Subscribe to watch", "הצטרפו למנוי כדי לצפות", "Оформите подписку для просмотра", "देखने के लिए सदस्यता लें", "برای تماشا مشترک شوید"),
        "subtitles_off" to listOf("Subtitles off", "ללא כתוביות", "Без субтитров", "उपशीर्षक बंद", "بدون زیرنویس"),
        "support_close_ticket" to listOf("Close ticket", "סגירת פנייה", "Закрыть обращение", "टिकट बंद करें", "بستن درخواست"),
        "support_inbox" to listOf("Support inbox", "פניות לתמיכה", "Обращения в поддержку", "सहायता इनबॉक्स", "صندوق پشتیبانی"),
        "support_inbox_empty" to listOf("No messages yet", "אין עדיין הודעות", "Сообщений пока нет", "अभी कोई संदेश नहीं", "هنوز پیامی نیست"),
        "support_reply" to listOf("Reply", "תגובה", "Ответить", "जवाब दें", "پاسخ"),
        "support_status_answered" to listOf("Answered", "נענתה", "Есть ответ", "जवाब दिया गया", "پاسخ داده شد"),
        "support_status_closed" to listOf("Closed", "סגורה", "Закрыто", "बंद", "بسته"),
        "support_status_open" to listOf("Open", "פתוחה", "Открыто", "खुला", "باز"),
        "support_team" to listOf("Support", "צוות התמיכה", "Поддержка", "सहायता टीम", "پشتیبانی"),
        "support_too_many_open" to listOf(
            "You have too many open tickets. Please wait for a reply.",
            "יש לך יותר מדי פניות פתוחות. נא להמתין לתשובה.",
            "У вас слишком много открытых обращений. Дождитесь ответа.",
            "आपके बहुत सारे टिकट खुले हैं। कृपया जवाब का इंतज़ार करें।",
            "درخواست‌های باز شما زیاد است. لطفاً منتظر پاسخ بمانید."
        ),
        "support_you" to listOf("You", "אני", "Вы", "आप", "شما"),
        "surface_mode_auto" to listOf("Automatic", "אוטומטי", "Автоматически", "स्वचालित", "خودکار"),
        "surface_mode_desc" to listOf(
            "How video is drawn. Change it if playback shows a black screen or stutters.",
            "אופן הצגת הווידאו. כדאי לשנות אם מוצג מסך שחור או שהניגון מקרטע.",
            "Способ вывода видео. Измените, если при воспроизведении чёрный экран или рывки.",
            "वीडियो कैसे दिखाया जाता है। प्लेबैक में काली स्क्रीन या रुकावट हो तो इसे बदलें।",
            "نحوه نمایش ویدیو. اگر هنگام پخش صفحه سیاه است یا تصویر می‌پرد، آن را تغییر دهید."
        ),
        "surface_mode_force_surface" to listOf("Always SurfaceView", "תמיד SurfaceView", "Всегда SurfaceView", "हमेशा SurfaceView", "همیشه SurfaceView"),
        "surface_mode_force_texture" to listOf("Always TextureView", "תמיד TextureView", "Всегда TextureView", "हमेशा TextureView", "همیشه TextureView"),
        "surface_mode_title" to listOf("Video surface", "משטח וידאו", "Вывод видео", "वीडियो सतह", "سطح نمایش ویدیو"),
        "sv_annual" to listOf("Annual subscription", "מנוי שנתי", "Годовая подписка", "वार्षिक सदस्यता", "اشتراک سالانه"),
        "sv_lifetime" to listOf("Lifetime access", "גישה לכל החיים", "Пожизненный доступ", "आजीवन एक्सेस", "دسترسی مادام‌العمر"),
        "this_device" to listOf("This device", "המכשיר הזה", "Это устройство", "यह डिवाइस", "این دستگاه"),
        "top_rated" to listOf("Top rated", "המדורגים ביותר", "Лучшие по рейтингу", "सबसे ऊँची रेटिंग", "بالاترین امتیاز"),
        "tv_series" to listOf("TV series", "סדרות", "Сериалы", "टीवी सीरीज़", "سریال‌ها"),
        "unlimited" to listOf("Unlimited", "ללא הגבלה", "Без ограничений", "असीमित", "نامحدود"),
        "unlink" to listOf("Unlink", "ניתוק", "Отвязать", "अनलिंक करें", "لغو اتصال"),
        "up_next" to listOf("Up next", "הבא בתור", "Далее", "अगला", "بعدی"),
        "verifying_device" to listOf("Verifying this device…", "מאמת את המכשיר…", "Проверка устройства…", "डिवाइस की जाँच हो रही है…", "در حال تأیید دستگاه…"),
        "watch_history" to listOf("Watch history", "היסטוריית צפייה", "История просмотра", "देखने का इतिहास", "تاریخچه تماشا"),
        "watchlist_empty" to listOf("This watchlist is empty", "רשימת הצפייה ריקה", "Список пуст", "यह वॉचलिस्ट खाली है", "این فهرست تماشا خالی است"),
        "watchlists" to listOf("Watchlists", "רשימות צפייה", "Списки", "वॉचलिस्ट", "فهرست‌های تماشا"),
    )

    /** The text of key in language; a key the table lacks reads as itself. */
    @JvmStatic
    fun localized(key: String, language: AppLanguage): String = table[key]?.get(language.ordinal) ?: key
}
