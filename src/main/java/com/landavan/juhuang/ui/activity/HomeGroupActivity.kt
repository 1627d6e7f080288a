/*
 * Hosts the group bottom-navigation screen with a question tab and a me tab; each tab is opened by
 * passing its fragment class to FragmentUtil.add on flContent. initialize wires the nav listener,
 * opens the question tab, asks the mediator for the group login info and closes the activity on a
 * "loginOut" event.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityHomegroupBinding
import com.landavan.juhuang.ui.fragment.MeGroupFragment
import com.landavan.juhuang.ui.fragment.QuestionsFragment
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_base.util.FragmentUtil
import com.landavan.lib_util.utilcode.util.BarUtils

class HomeGroupActivity : BaseActivity<MVVMMediator>() {
    val binding by lazy {
        ActivityHomegroupBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun bindContentView() {
        setContentView(binding.root)

    }

    override fun initialize() {
        // Clearing the tint lets menu icons keep their own colors.
        binding.navView.itemIconTintList = null;
        binding.navView.setOnNavigationItemSelectedListener {
            switchFragment(it.itemId)
            true
        }
        // The first page is opened by calling switchFragment directly rather than through the nav
        // view listener.
        switchFragment(R.id.navigation_question)
        // The supervisor's own record, which the Me page and the personal info show.
        mMediator.loginGroupInfo()
        // A "loginOut" event on LiveDataBus finishes this screen; the activity is the lifecycle
        // owner, so the observer is bound to its lifecycle.
        LiveDataBus.observe(this, "loginOut", Observer<String> {
            finish()
        })
    }


    private fun switchFragment(id: Int) {
        when (id) {
            R.id.navigation_question -> FragmentUtil.add(supportFragmentManager, R.id.flContent, QuestionsFragment::class.java,null)
            R.id.navigation_me -> FragmentUtil.add(supportFragmentManager, R.id.flContent, MeGroupFragment::class.java,null)
        }
    }


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, HomeGroupActivity::class.java)
            context.startActivity(
                intent
            )
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_homegroup
    }
}
