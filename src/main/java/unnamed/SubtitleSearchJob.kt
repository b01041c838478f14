/*
 * Looks through chat messages around one message for documents whose file extension is a known
 * subtitle type, downloads each one and returns them as SubtitleTrack entries. run sends a
 * getChatHistory request over the client's connection, walks the returned messages, and passes
 * each downloaded path to addSubtitle, which either builds a track or logs the failure. An
 * exception anywhere stops the scan, and the tracks gathered so far are returned.
 */
package unnamed

import android.util.Log
import java.io.File
import java.util.Locale

class SubtitleSearchJob(
    val messageId: Long,
    val chatId: Long,
    val query: String,
    val client: TelegramVideoDownloader,
) {
    suspend fun run(): List<SubtitleTrack> {
        val list: MutableList<SubtitleTrack> = ArrayList()
        try {
            // A negative offset asks for messages on both sides of messageId rather than only
            // older ones, within a limit of 31.
            val map = mapOf(
                "@type" to "getChatHistory",
                "chat_id" to this.chatId,
                "from_message_id" to this.messageId,
                "offset" to -15,
                "limit" to 31,
                "only_local" to false
            )
            val connection = client.client
            val json = connection.gson.toJson(map)
            val response = connection.sendAndAwait(json, 8000L)
            // A null response or a missing or empty messages array gives an empty result.
            val messagesArray = response?.getAsJsonArray("messages")
            if (messagesArray == null || messagesArray.isEmpty) {
                return emptyList()
            }
            for (element in messagesArray) {
                // Any message lacking one of the expected fields is skipped rather than failing
                // the scan.
                val content = element.asJsonObject.getAsJsonObject("content") ?: continue
                val type = content.get("@type") ?: continue
                val typeString = type.asString
                if (typeString == null || typeString != "messageDocument") continue
                val document = content.getAsJsonObject("document") ?: continue
                val nameElement = document.get("file_name") ?: continue
                val name = nameElement.asString ?: continue
                // Text after the last dot, lowercased: "Movie.EN.SRT" gives "srt", and a name with
                // no dot gives "".
                val ext = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
                if (SubtitleTrack.extensions.contains(ext)) {
                    // The file id comes from a document object nested inside the message's
                    // document object.
                    val doc = document.getAsJsonObject("document") ?: continue
                    val idElement = doc.get("id") ?: continue
                    // A non-numeric id throws here, and the catch below ends the whole scan.
                    val id = idElement.asInt
                    val path = client.downloadFile(id)
                    addSubtitle(path, id, name, ext, list)
                }
            }
        } catch (e: Exception) {
            Log.e("TelegramManager", "BririRo_Subs: Error searching for subtitles", e)
        }
        return list
    }

    private fun addSubtitle(
        path: String?,
        id: Int,
        name: String?,
        ext: String?,
        list: MutableList<SubtitleTrack>,
    ) {
        // A null path means the download gave no file, so the failure is logged instead of adding
        // a track.
        if (path != null) {
            val fileLabel = detectSubtitleLanguage(name ?: "")
            list.add(
                SubtitleTrack(
                    id = id,
                    fileName = name ?: "",
                    language = fileLabel,
                    label = subtitleLabel(name ?: "", fileLabel),
                    mimeType = subtitleMimeType(ext ?: ""),
                    filePath = path
                )
            )
            File(path).name
            return
        }
        // Only the length of the file name is logged
        val maskedName = "<file:" + (name?.length ?: 0) + ">"
        Log.w("TelegramManager", "BririRo_Subs: Failed to download subtitle: '$maskedName'")
    }
}
