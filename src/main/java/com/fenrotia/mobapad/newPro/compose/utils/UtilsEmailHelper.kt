/*
 * Two helpers for contacting by mail: sendEmail builds a mail intent, shows it through a system
 * chooser and returns whether a mail app could be offered. copyEmailAddress puts the address on
 * the clipboard through copyString, which a caller can use when sendEmail returns false.
 */
package com.fenrotia.mobapad.newPro.compose.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.fenrotia.mobapad.newPro.utils.copyString

/**
 * 发送邮件 / 复制邮箱地址
 */
object UtilsEmailHelper {

    /**
     * Opens a mail app with the address, subject and body filled in. With [asMessage] (Huawei and
     * OnePlus) the intent is ACTION_SEND of type message/rfc822 and is only started when an app
     * resolves it; otherwise ACTION_SENDTO with a mailto: URI. Returns false when no mail app can
     * take it.
     */
    fun sendEmail(
        context: Context,
        email: String,
        subject: String,
        body: String,
        chooserTitle: String,
        asMessage: Boolean
    ): Boolean {
        val intent = if (asMessage) {
            Intent(Intent.ACTION_SEND).apply {
                data = Uri.parse("mailto:")
                type = "message/rfc822"
            }
        } else {
            Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:") }
        }
        // The address goes in as a one-element array, since EXTRA_EMAIL takes an array of
        // addresses.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, body)
        // Only the ACTION_SEND path is checked in advance; the SENDTO path relies on the catch
        // below.
        if (asMessage &&
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()
        ) {
            return false
        }
        return try {
            // The chooser lets the user pick among several mail apps, with chooserTitle as its
            // heading.
            context.startActivity(Intent.createChooser(intent, chooserTitle))
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    fun copyEmailAddress(context: Context, email: String) {
        copyString(context, email)
    }
}
