/*
 * Records a connection failure: its stage, a code, whether it is retryable, and a message.
 */
package com.bririro.domain.model

data class StalkerConnectionFailure(
    val stage: String,
    val code: String,
    val retryable: Boolean,
    val safeMessage: String
)
