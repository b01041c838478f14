/*
 * Checks that the string forms of the two sports-provider backup types leave out their sensitive
 * fields.
 */
package com.bririro.domain.manager

import org.junit.Assert.assertFalse
import org.junit.Test

class BackupRedactionTest {
    @Test
    fun `sports provider backups print no address, definition or credentials`() {
        val provider = SportsProviderBackup("i1", "t", 1, true, 0, baseUrl = "https://private.example", customDefinitionJson = "{\"key\":\"k9\"}").toString()
        val credentials = SportsProviderCredentialsBackup("i1", secret = "s3cret", username = "alice").toString()
        // The test fails if the base URL host or a value inside the custom definition JSON appears
        // in toString.
        assertFalse(provider.contains("private") || provider.contains("k9"))
        assertFalse(credentials.contains("s3cret") || credentials.contains("alice"))
    }
}
