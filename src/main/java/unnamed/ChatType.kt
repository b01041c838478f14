package unnamed

/** The kinds of Telegram chat the app tells apart (from TDLib's chatType*; a channel is a supergroup with is_channel). */
enum class ChatType { PRIVATE, SECRET, GROUP, SUPERGROUP, CHANNEL }
