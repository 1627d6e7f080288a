/*
 * Hosts one MarketingExchangeFragment full screen under a transparent status bar. The base
 * activity's hooks supply the view binding as content, set up the bar, and in initialize() place a
 * new fragment in flMarketingExchangeContainer.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityMarketingExchangeBinding
import com.landavan.juhuang.ui.fragment.MarketingExchangeFragment
import com.landavan.lib_base.mediator.EmptyMediator
import com.landavan.lib_util.utilcode.util.BarUtils

class MarketingExchangeActivity : BaseActivity<EmptyMediator>() {

    val binding: ActivityMarketingExchangeBinding by lazy {
        ActivityMarketingExchangeBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_marketing_exchange

    override fun initialize() {
        // replace() swaps out any fragment already in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flMarketingExchangeContainer, MarketingExchangeFragment())
            .commit()
    }

    companion object {
        /**
         * Needs no extras: a plain Context is enough.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MarketingExchangeActivity::class.java))
        }
    }
}
