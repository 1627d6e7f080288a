/*
 * Shows one question group, identified by the "id" intent extra, and lets the user post replies to
 * it. initialize sets up an image grid adapter and a reply list adapter, then setData asks
 * mMediator for the group detail and its reply list and observes three results to fill the views.
 * A successful reply clears the input and requests the reply list again, so the list is refreshed
 * only through that observer. The "isChuli" extra hides the reply box, and start builds the
 * launching intent with both extras.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.QuestionGroupDetailAdapter
import com.landavan.juhuang.adapter.QuestionImgAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityQuestionsgroupdetailBinding
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.lib_photo.ImagePicker
import com.landavan.lib_util.FileUtils
import com.landavan.lib_util.utilcode.util.KeyboardUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

class QuestionsGroupDetailActivity : BaseActivity<Questionsdiator>() {

    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.iv_head_default)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    var questionImgAdapter: QuestionImgAdapter? = null
    var questiondetailAdapter: QuestionGroupDetailAdapter? = null
    override fun getLayoutId() = R.layout.activity_questionsgroupdetail

    /**
     * The first access inflates the layout and makes it the content view. The first line of
     * initialize is that access, so it must come before any view is touched.
     */
    val binding: ActivityQuestionsgroupdetailBinding by lazy {
        ActivityQuestionsgroupdetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    val gson = Gson()
    override fun initialize() {
        binding.mToolbar.title = resources.getString(R.string.detail)
        questionImgAdapter = QuestionImgAdapter()
        binding.recyclerViewImg.adapter = questionImgAdapter
        binding.recyclerViewImg.layoutManager = GridLayoutManager(activity, 3)
        // Tapping an image opens a preview of the adapter's whole image list, starting at the
        // tapped position, with saving into the external "Velora" path.
        questionImgAdapter?.setOnItemClickListener { view, item, position ->

            ImagePicker.previewImageWithSave(context,
                FileUtils.getDiskExternalPath("Velora"),
                questionImgAdapter?.data as ArrayList<String>?,
                position)

        }


        questiondetailAdapter = QuestionGroupDetailAdapter()
        binding.rvInstrument.adapter = questiondetailAdapter
        binding.rvInstrument.layoutManager = LinearLayoutManager(activity)

        // A reply is sent only when the input is not empty and an "id" extra exists.
        // Whitespace-only text still counts as not empty, and if either check fails, nothing
        // happens and no message is shown.
        binding.tvHuifu.setOnClickListener {
            var content = binding.edSearch.text
            if (!TextUtils.isEmpty(content.toString())) {
                KeyboardUtils.hideSoftInput(binding.edSearch)
                var id = intent.getStringExtra("id")
                id?.let {
                    mMediator.selfCheckContentGroup(content.toString(), id)
                }
            }
        }

        // This runs after both adapters are created because the observers registered in setData
        // write into them.
        setData()
    }


    fun setData() {
        // The default is false, so a missing extra leaves the reply box visible.
        var isChuli = intent.getBooleanExtra("isChuli", false)
        if (isChuli) {
            binding.relativeEdit.visibility = View.GONE
        } else {
            binding.relativeEdit.visibility = View.VISIBLE
        }

        var id = intent.getStringExtra("id")
        // Without an "id" extra neither request is made, and the header and both lists stay empty.
        id?.let {
            mMediator.selfCheckFeedbackDetailGroup(it)
            mMediator.selfCheckGroupContentList(it)
        }
        mMediator.quetionListData.observe(
            this
        )
        {
            var response = it
            if (response.isSuccess) {
                // A failed list response is ignored, so the previous rows remain.
                questiondetailAdapter?.setData(response.data)
            }
        }
        mMediator.isBoolean.observe(this
        )
        {
            var response = it
            // On success the input is cleared and the reply list is fetched again for the same id,
            // which makes the new reply appear through the quetionListData observer. On failure
            // the typed text is kept.
            if (response.isSuccess) {
                binding.edSearch.setText("")
                ToastUtils.showShort("回复成功")
                KeyboardUtils.hideSoftInput(binding.edSearch)
                var id = intent.getStringExtra("id")
                id?.let {
                    mMediator.selfCheckGroupContentList(it)
                }
            } else {
                ToastUtils.showShort("回复失败")
            }
        }
        mMediator.quetionDetailData.observe(
            this
        )
        {
            var response = it
            // Name, address, text and the image grid are all filled from the same response; on
            // failure none of them change.
            if (response.isSuccess) {
                var data = response.data
                binding.tvName.setText(data.username)
                binding.tvAddress.setText(data.projectAddress)
                binding.tvFandetail.setText(data.content)
                questionImgAdapter?.setData(data.images)
            }
        }
    }

    companion object {
        /**
         * Puts the group id and the flag that hides the reply box into the intent as "id" and
         * "isChuli", the two keys this activity reads back.
         */
        fun start(context: Context, id: String, isChuli: Boolean) {
            context.startActivity(Intent(context, QuestionsGroupDetailActivity::class.java)
                .apply {
                    putExtra("id", id)
                    putExtra("isChuli", isChuli)
                })
        }
    }
}
