/*
 * Shows a centered, full-width dialog with a withdrawable balance and hands the amount the user
 * types to a callback. The balance and listener can be set before show(); onCreate builds the
 * views and then applies any stored balance. Confirm dismisses only after a valid amount reaches
 * the listener; otherwise a toast appears and the dialog stays open.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import com.landavan.juhuang.databinding.DialogWithdrawBinding

class WithdrawDialog(context: Context) : Dialog(context) {
    
    private lateinit var binding: DialogWithdrawBinding
    private var onWithdrawListener: ((Float) -> Unit)? = null
    // Kept until the views exist, since the balance may be set before onCreate
    private var balance: Float? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // setBalance returns early before the binding exists, so a balance set before showing is
        // written to the view here.
        balance?.let { setBalance(it) }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            val amount = binding.etAmount.text.toString().toFloatOrNull()
            // Empty or non-numeric text parses to null, and values such as "0" or "-5" fail the
            // comparison, so both show the toast.
            if (amount != null && !(amount <= 0f)) {
                onWithdrawListener?.invoke(amount)
                dismiss()
            } else {
                Toast.makeText(context, "请输入有效的提现金额", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    
    fun setBalance(balance: Float) {
        this.balance = balance
        if (!::binding.isInitialized) return
        // Rounds to two decimals, so 12.5 appears as "12.50".
        binding.tvBalance.text = "可提现余额：${String.format("%.2f", balance)}元"
    }
    
    fun setOnWithdrawListener(listener: (Float) -> Unit) {
        onWithdrawListener = listener
    }
    
    companion object {
        /**
         * Sets the balance and listener before show() so onCreate finds both when it runs.
         */
        fun show(context: Context, balance: Float, onWithdraw: (Float) -> Unit) {
            WithdrawDialog(context).apply {
                setBalance(balance)
                setOnWithdrawListener(onWithdraw)
                show()
            }
        }
    }
}
