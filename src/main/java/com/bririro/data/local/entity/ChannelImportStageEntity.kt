/*
 * Describes one staged channel in the Room table channel_import_stage, holding its listing,
 * catch-up and playback fields under an import session id.
 */
package com.bririro.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key allows only one row per session, provider and stream; the indices serve
 * lookups by provider and stream, and by session with logicalGroupId.
 */
@Entity(
    tableName = "channel_import_stage",
    primaryKeys = ["sessionId", "providerId", "streamId"],
    indices = [
        Index(value = ["providerId", "streamId"], name = "idx_channel_import_stage_provider_stream"),
        Index(value = ["sessionId", "logicalGroupId"], name = "idx_channel_import_stage_session_group")
    ]
)
/**
 * The playbackMetadataJson property is stored in the column playbackMetadata, so raw SQL must use
 * that name.
 */
data class ChannelImportStageEntity(
    val sessionId: Long,
    val providerId: Long,
    val streamId: Long,
    val name: String,
    val logoUrl: String? = null,
    val groupTitle: String? = null,
    val categoryId: Long? = null,
    val categoryName: String? = null,
    val streamUrl: String = "",
    val epgChannelId: String? = null,
    val number: Int = 0,
    val catchUpSupported: Boolean = false,
    val catchUpDays: Int = 0,
    val catchUpSource: String? = null,
    val isAdult: Boolean = false,
    val logicalGroupId: String = "",
    val errorCount: Int = 0,
    @ColumnInfo(name = "playbackMetadata")
    val playbackMetadataJson: String? = null,
    val syncFingerprint: String = "",
    val catchUpType: String? = null,
    val catchUpCorrectionSeconds: Int = 0
)
