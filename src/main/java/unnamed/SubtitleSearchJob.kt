package unnamed

import android.util.Log
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Looks for documents with a subtitle extension in the chat history around messageId and downloads
 * each one. It returns the collected results, and any exception is logged while the list gathered
 * so far is returned.
 */
class SubtitleSearchJob(
    val messageId: Long,
    val chatId: Long,
    val query: String,
    val client: TelegramVideoDownloader,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope2, Continuation<Unit>, Any?> {

    var results: MutableList<SubtitleResult> = mutableListOf()
    var messages: Iterator<JsonElement>? = null
    var fileName: String? = null
    var extension: String? = null
    var fileId: Int = 0
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SubtitleSearchJob(messageId, chatId, query, client, completion) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope2, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SubtitleSearchJob).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        var list: MutableList<SubtitleResult> = this.results
        var error: Exception? = null

        // Only labels 0 to 2 are valid resume points.
        if (label != 0 && label != 1 && label != 2) {
            Logger2.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        
        try {
            if (label == 0) {
                ResultKt.throwOnFailure(value)
                list = ArrayList()
                // TDLib getChatHistory with offset -15 and limit 31 asks for up to 15 newer
                // messages, the message itself, and 15 older ones.
                val map = MapUtils.mapOf(
                    BundlePair("@type", "getChatHistory"),
                    BundlePair("chat_id", this.chatId),
                    BundlePair("from_message_id", this.messageId),
                    BundlePair("offset", -15),
                    BundlePair("limit", 31),
                    BundlePair("only_local", false)
                )
                val connection = client.connection
                val json = connection.gson.toJson(map)
                // The list and label are saved before suspending so the resume at label 1 appends
                // to the same list.
                this.results = list
                this.label = 1
                val response = connection.sendAndAwait(json, 8000L, this)
                if (response === suspended) {
                    return suspended
                }
                return handleHistory(response, list)
            } else if (label == 1) {
                ResultKt.throwOnFailure(value)
                return handleHistory(value, list)
            } else {
                ResultKt.throwOnFailure(value)
                // Resumed after a download: record it, then go on with the remaining messages
                addSubtitle(value as String?, fileId, fileName, extension, list)
                return scanMessages(messages!!, list)
            }
        } catch (e: Exception) {
            error = e
        }
        
        Log.e("TelegramManager", "BririRo_Subs: Error searching for subtitles", error)
        return list
    }

    private fun handleHistory(response: Any?, list: MutableList<SubtitleResult>): Any? {
        val object_ = response as JsonObject?
        val messagesArray = object_?.getAsJsonArray("messages")
        if (messagesArray == null || messagesArray.isEmpty) {
            // No messages gives a new empty list, not the shared one.
            return emptyList<SubtitleResult>()
        }
        messagesArray.size()
        return scanMessages(messagesArray.iterator(), list)
    }

    private fun scanMessages(messages: Iterator<JsonElement>, list: MutableList<SubtitleResult>): Any? {
        while (messages.hasNext()) {
            val content = messages.next().asJsonObject.getAsJsonObject("content") ?: continue
            val type = content.get("@type") ?: continue
            val typeString = type.asString
            if (typeString == null || typeString != "messageDocument") continue
            val document = content.getAsJsonObject("document") ?: continue
            val nameElement = document.get("file_name") ?: continue
            val name = nameElement.asString ?: continue
            // "Movie.EN.SRT" gives "srt", and a name without a dot gives "".
            val ext = name.substringAfterLast('.', "").lowercase(Locale.ROOT)
            if (SubtitleResult.SUBTITLE_EXTENSIONS.contains(ext)) {
                // The numeric id comes from a nested document object inside the document.
                val doc = document.getAsJsonObject("document") ?: continue
                val idElement = doc.get("id") ?: continue
                val id = idElement.asInt
                // State is saved before suspending so resuming at label 2 can record this file and
                // continue the same iterator.
                this.results = list
                this.messages = messages
                this.fileName = name
                this.extension = ext
                this.fileId = id
                this.label = 2
                val path = TelegramVideoDownloader.downloadFile(client, id, this)
                if (path === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                addSubtitle(path as String?, id, name, ext, list)
            }
        }
        return list
    }

    private fun addSubtitle(
        path: String?,
        id: Int,
        name: String?,
        ext: String?,
        list: MutableList<SubtitleResult>,
    ) {
        // A null path is not added, and only a warning is logged.
        if (path != null) {
            val fileLabel = MediaUtils.detectLanguage(name)
            list.add(
                SubtitleResult(
                    id = id,
                    fileName = name,
                    language = fileLabel,
                    flag = MediaUtils.flagFor(name, fileLabel),
                    label = MediaUtils.formatLabel(ext),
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
