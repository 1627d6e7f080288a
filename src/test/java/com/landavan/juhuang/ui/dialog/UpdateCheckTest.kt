/*
 * Raises the version the backend's update settings name, so that the login screen offers version
 * 2, then follows the update dialog to the intent the app hands to another app. offered sets
 * version_code to 2 and waits for the UpdateDialog. handedOn skips the app's own activity starts
 * and returns the first start aimed at another package. After each test the settings go back to
 * version 1 in DOWNLOAD mode, because they live in the backend shared by later tests.
 */
package com.landavan.juhuang.ui.dialog

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.host.AppHost
import com.landavan.juhuang.host.runUntil
import com.landavan.juhuang.host.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The login screen offers a newer version the server names, by download or in the browser. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * A getter, so each use reads the current update object from the backend settings.
     */
    private val update get() = AppHost.backend.settings().getAsJsonObject("update")

    @After
    fun serverBackToOneVersion() {
        update.addProperty("version_code", 1)
        update.addProperty("update_mode", "DOWNLOAD")
    }

    /** The update dialog the login screen shows once the server names version 2. */
    private fun offered(): UpdateDialog {
        update.addProperty("version_code", 2)
        AppHost.loginScreen()
        // runUntil returns whether the condition was met, so a dialog that never shows fails at
        // this assertion.
        assertTrue(runUntil { ShadowDialog.getLatestDialog() is UpdateDialog })
        return ShadowDialog.getLatestDialog() as UpdateDialog
    }

    /** The next intent the app started for another app (the installer, the browser). */
    private fun handedOn(): Intent {
        var intent: Intent? = null
        runUntil {
            // Starts of the app's own activities are consumed and skipped.
            intent = shadowOf(AppHost.app).nextStartedActivity?.takeIf { it.component?.packageName != AppHost.app.packageName }
            intent != null
        }
        return intent ?: throw AssertionError("no intent for another app")
    }

    @Test
    fun newerVersionIsDownloadedAndHandedToTheInstaller() {
        // The file downloader service is bound before the dialog's confirm starts the download.
        AppHost.bindFileDownloaderService()
        val dialog = offered()
        assertEquals("1.0.0", dialog.findViewById<TextView>(R.id.tv_new_version).text.toString())
        dialog.findViewById<View>(R.id.tv_confirm).tap()
        val install = handedOn()
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun browserModeHidesTheDownloadAndOpensTheLink() {
        update.addProperty("update_mode", "H5_REDIRECT")
        val dialog = offered()
        // In H5_REDIRECT mode the download button is gone, and tv_web opens the package's URL on
        // the backend in a browser.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_confirm).visibility)
        dialog.findViewById<View>(R.id.tv_web).tap()
        val browser = handedOn()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(AppHost.backend.baseUrl + "files/app-release.apk", browser.dataString)
    }
}
