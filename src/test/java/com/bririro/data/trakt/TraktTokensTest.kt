/*
 * Checks when a pair of Trakt access and refresh tokens may be used, given a creation time and a
 * lifetime.
 */
package com.bririro.data.trakt

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TraktTokensTest {
    @Test
    fun `tokens are usable until a minute before expiry and never when incomplete`() {
        val tokens = TraktTokens("a", "r", createdAt = 1_000, expiresIn = 3_600)
        // Expiry falls at 1,000 + 3,600 = 4,600, so 4,539 is usable and 4,540, exactly 60 before
        // expiry, is not.
        assertTrue(tokens.usable(4_539))
        assertFalse(tokens.usable(4_540))
        // A blank access token, an empty refresh token, a zero creation time or a zero lifetime
        // each make the tokens unusable.
        assertFalse(TraktTokens(" ", "r", 1_000, 3_600).usable(2_000))
        assertFalse(TraktTokens("a", "", 1_000, 3_600).usable(2_000))
        assertFalse(TraktTokens("a", "r", 0, 3_600).usable(-10))
        assertFalse(TraktTokens("a", "r", 1_000, 0).usable(500))
    }
}
