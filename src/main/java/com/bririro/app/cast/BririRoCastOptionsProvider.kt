/*
 * Builds the Cast options object handed to the Cast SDK. It combines media options, launch options
 * with h cleared, and the "CC1AD845" application string. The namespace and extra lists are passed
 * empty, and two defaults are taken from b_2's static fields. The media options name
 * MediaIntentReceiver and the q5.a_2 class, along with notification options from a fresh e_2.
 */
package com.bririro.app.cast

import android.content.Context
import android.text.TextUtils

import com.google.android.gms.internal.cast.i

import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

import n5.A_2
import n5.B_2
import n5.b_2

import o5.e_2
import o5.f_2

/**
 * Tells the Google Cast SDK which Cast application to use.
 */
class BririRoCastOptionsProvider {

    fun getCastOptions(context: Context): b_2 {
        val notificationOptions: f_2 = e_2().a()
        e_2().a()
        val mediaOptions = o5.a_2(
            "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
            q5.a_2::class.java.name,
            null,
            notificationOptions,
            false,
            true
        )
        // Both namespaces and extraEntries stay empty and are passed to the constructor unchanged.
        val namespaces = ArrayList<String>()
        val locale = Locale.getDefault()
        val localePattern: Pattern = r5.a_2.a
        locale.language
        TextUtils.isEmpty(locale.country)
        TextUtils.isEmpty(locale.variant)
        val extraEntries = ArrayList<String>()
        val launchOptions = m5.i()
        launchOptions.h = false
        // Throws before anything is constructed when b_2.O is null, so no options object is
        // returned without it.
        if (b_2.O == null) {
            throw NullPointerException("use Optional.orNull() instead of Optional.or(null)")
        }
        val firstDefault: A_2 = b_2.M
        val secondDefault: B_2 = b_2.N
        return b_2(
            "CC1AD845",
            namespaces,
            false,
            launchOptions,
            true,
            mediaOptions,
            true,
            0.05000000074505806,
            false,
            false,
            false,
            extraEntries,
            true,
            false,
            firstDefault,
            secondDefault,
            false,
            false
        )
    }

    fun getAdditionalSessionProviders(context: Context): List<i> {
        // No additional session providers are supplied, whatever the context.
        return emptyList()
    }
}
