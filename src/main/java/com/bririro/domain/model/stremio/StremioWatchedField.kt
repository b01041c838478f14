/*
 * Packs a watched set into text and unpacks it again. Encode sets one bit per watched position in
 * an ordered id list, deflates and Base64-encodes the bitmap, and prefixes the last watched id and
 * its position. Decode uses that prefix to realign the bits with a list that may have changed.
 */
package com.bririro.domain.model.stremio

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.DeflaterOutputStream
import java.util.zip.InflaterInputStream

internal object StremioWatchedField {
    private const val MAX_VIDEOS = 100_000

    fun decode(value: String?, videoIds: List<String>): Set<String>? {
        if (value.isNullOrBlank()) return emptySet()
        return runCatching {
            // Only the last two colons split the value, so the id may itself contain colons. Any
            // malformed part throws, and decode then returns null.
            require(value.length <= MAX_VIDEOS && videoIds.size <= MAX_VIDEOS)
            val lastDelimiter = value.lastIndexOf(':')
            val identifierDelimiter = value.lastIndexOf(':', lastDelimiter - 1)
            require(identifierDelimiter > 0 && lastDelimiter > identifierDelimiter)
            val end = value.substring(0, identifierDelimiter)
            val length = value.substring(identifierDelimiter + 1, lastDelimiter).toInt()
            require(length in 1..MAX_VIDEOS)
            val endIndex = videoIds.indexOf(end)
            // If the stored last id is no longer in the list, nothing can be aligned, so the
            // result is empty rather than null.
            if (endIndex < 0) return@runCatching emptySet<String>()
            val compressed = Base64.getDecoder().decode(value.substring(lastDelimiter + 1))
            val bits = InflaterInputStream(ByteArrayInputStream(compressed)).use { input ->
                ByteArrayOutputStream().also { output ->
                    val buffer = ByteArray(1024)
                    var read: Int
                    while (input.read(buffer).also { read = it } >= 0) {
                        // 12,500 bytes is 100,000 bits, one per allowed video, which caps how far
                        // a small input may inflate.
                        require(output.size() + read <= 12_500)
                        output.write(buffer, 0, read)
                    }
                }.toByteArray()
            }
            // Shifts current indices so the stored last-watched id lines up with its encoded position
            val offset = length - endIndex - 1
            // Example: a stored position of 5 with the end id now at index 2 gives an offset of 2,
            // so index 0 reads bit 2. Bits before 0 or past the bitmap count as unwatched.
            videoIds.mapIndexedNotNull { index, videoId ->
                val bitIndex = index + offset
                val byteIndex = bitIndex / 8
                if (bitIndex < 0 || byteIndex >= bits.size) return@mapIndexedNotNull null
                val mask = 1 shl (bitIndex % 8)
                videoId.takeIf { (bits[byteIndex].toInt() and mask) != 0 }
            }.toSet()
        }.getOrNull()
    }

    // Format: <last watched id>:<its 1-based position>:<base64 of the deflated watched bitmap>
    fun encode(videoIds: List<String>, watchedIds: Set<String>): String {
        require(videoIds.isNotEmpty() && videoIds.size <= MAX_VIDEOS)
        val bytes = ByteArray((videoIds.size + 7) / 8)
        // If nothing is watched this stays 0, so the prefix names the first id at position 1.
        var lastWatched = 0
        videoIds.forEachIndexed { index, videoId ->
            if (videoId in watchedIds) {
                bytes[index / 8] = (bytes[index / 8].toInt() or (1 shl (index % 8))).toByte()
                lastWatched = index
            }
        }
        val buffer = ByteArrayOutputStream()
        DeflaterOutputStream(buffer).use { it.write(bytes) }
        val compressed = Base64.getEncoder().encodeToString(buffer.toByteArray())
        return "${videoIds[lastWatched]}:${lastWatched + 1}:$compressed"
    }

    /**
     * A missing season, episode or release sorts before present values, and the first of each
     * duplicate id is kept.
     */
    fun orderedVideos(videos: List<StremioVideo>): List<StremioVideo> =
        videos.distinctBy { it.id }.sortedWith(
            compareBy<StremioVideo>(
                { it.season ?: Int.MIN_VALUE },
                { it.episode ?: Int.MIN_VALUE },
                { it.releaseInstant()?.toEpochMilli() ?: Long.MIN_VALUE }
            )
        )
}
