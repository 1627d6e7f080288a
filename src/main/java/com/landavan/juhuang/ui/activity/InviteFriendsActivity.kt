/*
 * Shell activity that places InviteFriendsFragment in its container under a transparent status
 * bar. It uses EmptyMediator, so it has no data flow of its own.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityInviteFriendsBinding
import com.landavan.juhuang.ui.fragment.InviteFriendsFragment
import com.landavan.lib_base.mediator.EmptyMediator
import com.landavan.lib_util.utilcode.util.BarUtils

class InviteFriendsActivity : BaseActivity<EmptyMediator>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteFriendsActivity::class.java))

        }
    }
    val binding by lazy { ActivityInviteFriendsBinding.inflate(layoutInflater).apply { setContentView(root) } }


    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Lets the layout draw under the status bar.
        BarUtils.transparentStatusBar(this)
    }

    override fun initialize() {
        // replace puts a new fragment instance into flInviteContainer and removes anything it held
        // before.
        supportFragmentManager.beginTransaction().replace(R.id.flInviteContainer, InviteFriendsFragment.newInstance()).commit()
    }


    override fun getLayoutId(): Int = R.layout.activity_invite_friends
}
