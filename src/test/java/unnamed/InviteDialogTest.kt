/*
 * Builds InviteDialog on a bare Activity and sets the title and confirm text through its chained
 * setters before show(). It then checks that both texts appear in the shown dialog's views. The
 * config runs the test under a plain Application instead of the one the manifest names.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The invite dialog is set up through its chained setters before it is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteDialogTest {

    @Test
    fun textsSetBeforeShowAreShown() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = InviteDialog(activity).setTitle("邀请好友").setConfirmButtonText("去邀请")
        // The texts were set before show(), so the views are only checked after it has run.
        dialog.show()
        assertEquals("邀请好友", dialog.findViewById<TextView>(com.landavan.lib_qr.R.id.tvTitle).text.toString())
        assertEquals("去邀请", dialog.findViewById<TextView>(com.zqtq.yuanxiang.R.id.btnConfirm).text.toString())
    }
}
