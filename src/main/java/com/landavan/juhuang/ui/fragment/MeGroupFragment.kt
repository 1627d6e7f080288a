/*
 * Shows the logged-in group user's header: name, job number, photo and a horizontal list of that
 * user's types. update reads the stored user through JsonUtils. It runs once at the end of
 * initialize and again each time an "updateUser" event arrives on LiveDataBus. Tapping the photo,
 * the name or the message line opens PersonGroupActivity.
 */
package com.landavan.juhuang.ui.fragment

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.ClassifyDetailAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.databinding.FragmentGroupBinding
import com.landavan.juhuang.ui.activity.PersonGroupActivity
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_image.ImageLoader

class MeGroupFragment : BaseFragment<MVVMMediator>() {
    /**
     * Built lazily from view!!, so it may only be read after the view is created.
     */
    val binding by bindingView { FragmentGroupBinding.bind(view!!) }
    var classifyDetailAdapter: ClassifyDetailAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_group
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A default head image is shown while the photo loads, with automatic disk caching, and these
     * options are passed to every ImageLoader call in update.
     */
    private val glideOptions: RequestOptions =
        RequestOptions.placeholderOf(R.mipmap.iv_head_default).diskCacheStrategy(
            DiskCacheStrategy.AUTOMATIC
        )

    override fun initialize() {

        // The bus observer is registered before the adapter exists, but update reaches the adapter
        // through ?., so an early event just skips the type list.
        LiveDataBus.observe(this, "updateUser", Observer<String> {
            update()
        })
        binding.ivNumber01.setOnClickListener {
            activity?.let { PersonGroupActivity.start(it) }
        }
        binding.tvName.setOnClickListener {
            activity?.let { PersonGroupActivity.start(it) }
        }
        binding.tvMessage.setOnClickListener {
            activity?.let { PersonGroupActivity.start(it) }
        }
        classifyDetailAdapter = ClassifyDetailAdapter()
        // The list scrolls horizontally, and activity may be null here, in which case the layout
        // manager gets a null context.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = classifyDetailAdapter
        update()

    }


    fun update() {
        // When no one is logged in, nothing is changed, and the views keep whatever they last
        // showed.
        if (JsonUtils.isLogin()) {
            var groupUserInfo = JsonUtils.getGroupUserInfo()
            binding.ivName.visibility = View.VISIBLE
            binding.ivMessge.visibility = View.GONE
            binding.tvMessage.text = "工号:${groupUserInfo.jobNumber}"
            if (!TextUtils.isEmpty(groupUserInfo.name)) {
                binding.tvName.text = groupUserInfo.name
            } else {
                binding.tvName.text = groupUserInfo.loginMobile
            }
            classifyDetailAdapter?.setData(groupUserInfo.types)
            ImageLoader.load(binding.ivNumber01, groupUserInfo.photo, glideOptions)
        }
    }
}
