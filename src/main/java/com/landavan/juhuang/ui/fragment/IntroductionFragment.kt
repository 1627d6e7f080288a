/*
 * Keeps a type value and passes it to the mediator's kongKimManagement, either on demand through
 * getData or on resume.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.IntroductionAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.databinding.FragmentIntroductionBinding
import com.landavan.juhuang.ui.mvvm.Creditdiator
import com.landavan.lib_base.util.bindingView

class IntroductionFragment(type: Int) : BaseFragment<Creditdiator>() {
    val binding: FragmentIntroductionBinding by bindingView { FragmentIntroductionBinding.bind(view!!) }
    private var mType = 0

    override fun getLayoutId(): Int = R.layout.fragment_introduction

    override fun initialize() {}
    override fun onResume() {
        super.onResume()
        // Reload when the list is still empty
        if (introductionAdapter != null && mMediator != null) {
            // Runs only when introductionAdapter is non-null and holds no rows, so a list that
            // already has rows is not requested again.
            if (introductionAdapter != null && introductionAdapter!!.data != null && introductionAdapter!!.data.size == 0) {
                mMediator!!.kongKimManagement(mType)
            }
        }
    }

    fun getData() {
        // Makes the same request as the resume path, but without the empty-list check.
        mMediator!!.kongKimManagement(mType)
    }

    var introductionAdapter: IntroductionAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(type: Int): IntroductionFragment {
            return IntroductionFragment(type)
        }
    }

    init {
        // Keeps the constructor argument for both kongKimManagement calls.
        mType = type
    }
}
