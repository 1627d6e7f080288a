/*
 * Shows a dialog with a title, icon, description, detail text and two buttons from an inflated
 * layout. onCreate inflates the layout, binds the views and points both buttons at the dialog's
 * own onClick. The text setters call create() first, so the views exist before their text is set,
 * and each returns the dialog so calls can be chained.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.kwad.sdk.R

class InviteDialog(
    private val dialogContext: Activity,
    private val onBindClickListener: (() -> Unit)? = null
) : Dialog(dialogContext, R.style.Theme_AppCompat_Dialog), View.OnClickListener {

    /**
     * These are assigned only in initViews, so reading one before the dialog has been created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvDescription: TextView
    private lateinit var tvDetail: TextView
    private lateinit var btnCancel: Button
    private lateinit var btnConfirm: Button
    private lateinit var ivIcon: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zqtq.yuanxiang.R.layout.unlock_dialog)

        // Must follow setContentView, because the views are looked up in the layout it inflates.
        initViews()
        setClickListeners()
        setWindowAttributes()
    }

    private fun initViews() {
        tvTitle = findViewById(com.landavan.lib_qr.R.id.tvTitle)
        ivIcon = findViewById(com.landavan.lib_qr.R.id.ivIcon)
        tvDescription = findViewById(com.zqtq.yuanxiang.R.id.tvDescription)
        tvDetail = findViewById(com.zqtq.yuanxiang.R.id.tvDetail)
        btnCancel = findViewById(com.zqtq.yuanxiang.R.id.btnCancel)
        btnConfirm = findViewById(com.zqtq.yuanxiang.R.id.btnConfirm)
    }

    private fun setClickListeners() {
        btnCancel.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, so no branch matches and nothing happens.
        when (v?.id) {
            com.zqtq.yuanxiang.R.id.btnCancel -> dismiss()
            com.zqtq.yuanxiang.R.id.btnConfirm -> {
                // The callback runs before the dismiss; with no callback given, confirm only
                // dismisses.
                onBindClickListener?.invoke()
                dismiss()
            }
        }
    }

    /**
     * The views are bound in onCreate, so each setter first creates the dialog (once; show() then
     * keeps what was set).
     */
    fun setTitle(title: String): InviteDialog {
        create()
        tvTitle.text = title
        return this
    }

    fun setDescription(description: String): InviteDialog {
        create()
        tvDescription.text = description
        return this
    }

    fun setDetail(detail: String): InviteDialog {
        create()
        tvDetail.text = detail
        return this
    }

    fun setConfirmButtonText(text: String): InviteDialog {
        create()
        btnConfirm.text = text
        return this
    }

    fun setCancelButtonText(text: String): InviteDialog {
        create()
        btnCancel.text = text
        return this
    }

    private fun setWindowAttributes() {
    }

}
