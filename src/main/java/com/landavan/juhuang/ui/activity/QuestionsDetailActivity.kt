/*
 * Shows the detail of one question and its replies, keyed by the "id" extra of the launching
 * intent. setData reads that id, asks mMediator for the detail and the reply list, and then
 * observes three LiveData results that fill the header, a three-column image grid and a reply
 * list. The reply box shows only when the "isChuli" extra is true. Submitting text goes through
 * selfCheckContent, and a successful result clears the box and fetches the reply list again. With
 * no "id" extra, no request is made and the screen stays empty.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.QuestionImgAdapter
import com.landavan.juhuang.adapter.QuestiondetailAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityQuestionsdetailBinding
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.lib_base.model.QuestionListModlue
import com.landavan.lib_base.model.QuestionsDetail
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_photo.ImagePicker
import com.landavan.lib_util.FileUtils
import com.landavan.lib_util.utilcode.util.KeyboardUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

class QuestionsDetailActivity : BaseActivity<Questionsdiator>() {

    var questionImgAdapter: QuestionImgAdapter? = null
    var questiondetailAdapter: QuestiondetailAdapter? = null
    private val glideOptions: RequestOptions = RequestOptions.placeholderOf(R.mipmap.iv_head_default)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    /**
     * The first access inflates the layout and calls setContentView, so the first use of binding
     * in initialize is also what puts the view on screen.
     */
    val binding: ActivityQuestionsdetailBinding by lazy {
        ActivityQuestionsdetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    val gson: Gson = Gson()
    override fun getLayoutId(): Int {
        return R.layout.activity_questionsdetail
    }

    override fun initialize() {

        binding.mToolbar.setTitle(resources.getString(R.string.detail))

        //问题图片
        questionImgAdapter = QuestionImgAdapter()
        binding.recyclerViewImg.setAdapter(questionImgAdapter)
        binding.recyclerViewImg.setLayoutManager(GridLayoutManager(activity,3))

        questiondetailAdapter = QuestiondetailAdapter()
        binding.rvInstrument.setAdapter(questiondetailAdapter)
        binding.rvInstrument.setLayoutManager(LinearLayoutManager(activity))

        //问题图片点击事件
        questionImgAdapter?.setOnItemClickListener { view, item, position ->
            val diskExternalPath = FileUtils.getDiskExternalPath("Mirko")
            ImagePicker.previewImageWithSave(
                context,
                diskExternalPath,
                questionImgAdapter?.data as ArrayList<String?>?,
                position
            )
        }

        //提交回复
        binding.tvHuifu.setOnClickListener(View.OnClickListener {
            val text: Editable = binding.edSearch.getText()
            // Blank input returns before any request. TextUtils.isEmpty checks only length, so
            // text made only of spaces is still sent.
            if (TextUtils.isEmpty(text.toString())) {
                return@OnClickListener
            }
            KeyboardUtils.hideSoftInput(binding.edSearch)

            // The keyboard is already hidden at this point, so a missing id drops the reply
            // without any message.
            val stringExtra = intent.getStringExtra("id")
            if (stringExtra != null) {
                mMediator.selfCheckContent(text.toString(),stringExtra)
            }
        })
        setData()
    }

    fun setData(){
        // The flag defaults to false, so the reply box stays hidden unless the caller asks for it.
        val isChuli = intent.getBooleanExtra("isChuli", false)
        if(isChuli)binding.relativeEdit.setVisibility(View.VISIBLE)
        else binding.relativeEdit.setVisibility(View.GONE)

        val stringExtra = intent.getStringExtra("id")
        if (stringExtra != null) {
            mMediator.selfCheckFeedbackDetail(stringExtra)
            mMediator.selfCheckContentList(stringExtra)
        }

        // Only a successful result replaces the reply list; a failed one leaves the current rows
        // in place.
        mMediator.quetionListData.observe(this,
            Observer<ResponseData<List<QuestionListModlue>>> { data ->
                if (data.isSuccess) {
                    questiondetailAdapter?.setData(data.data)
                }
            })

        // Any result that is not a success shows the failure toast. On success the list is
        // requested again, so the new reply shows up through the quetionListData observer above.
        mMediator.isBoolean.observe(this, Observer<ResponseData<Boolean>>{ data ->
            if (data.isSuccess) {
                binding.edSearch.setText("")
                ToastUtils.showShort("回复成功")
                KeyboardUtils.hideSoftInput(binding.edSearch)
                val stringExtra = intent.getStringExtra("id")
                if (stringExtra != null) {
                    mMediator.selfCheckContentList(stringExtra)
                }
            }else ToastUtils.showShort("回复失败")

        } )

        // Each successful detail result refills the header and image grid and replaces the name
        // click listener, which passes supervisorId to SupervisorDetailActivity as a string.
        mMediator.quetionDetailData.observe(this, Observer<ResponseData<QuestionsDetail>> { data ->
            if (data.isSuccess) {
                val detail = data.data
                ImageLoader.load(binding.iv01,detail.photo,glideOptions)
                binding.tvName.setText(detail.name)
                binding.tvAddress.setText(detail.projectAddress)
                binding.tvFandetail.setText(detail.content)
                questionImgAdapter?.setData(detail.images)
                binding.tvName.setOnClickListener(View.OnClickListener {
                    SupervisorDetailActivity.start(this, detail.supervisorId.toString())
                })
            }
        })


    }

    companion object {
        /**
         * Puts both extras that setData reads; id must be the question's id, because setData sends
         * it to the mediator's requests.
         */
        fun start(context: Context, id: String,isChuli:Boolean) {
            val intent = Intent(context, QuestionsDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("isChuli", isChuli)
            context.startActivity(intent)
        }
    }
}
