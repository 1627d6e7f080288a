/*
 * Collects a question (title, contact, chosen supervisor, project address, description and up to
 * nine photos) and submits it. Picked photo paths live in mList, which always ends with an empty
 * slot while fewer than nine are chosen; the photo grid and the picker both read it. On submit the
 * fields are checked in order, then after confirmation the mediator fetches upload credentials,
 * each photo is posted as a form upload, and once every upload callback has fired the JSON
 * feedback is sent. The mediator's isBoolean result then closes the screen or shows a retry
 * message.
 */
package com.landavan.juhuang.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher

import androidx.recyclerview.widget.GridLayoutManager

import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.QuestionPhotoAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityMustquestionsBinding
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_photo.ImagePicker
import com.landavan.lib_photo.PickerConfig
import com.landavan.lib_photo.mediaLoader.ResultModel
import com.landavan.lib_util.DpUtils
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_widget.dialog.PromptDialog

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

import java.io.File

/**
 * @Description 必答
 */
class QuestionsMustAnswerActivity : BaseActivity<Questionsdiator>() {

    /**
     * The lazy inflation also calls setContentView, so the first access to binding, from
     * bindContentView or anywhere else, attaches the layout.
     */
    val binding: ActivityMustquestionsBinding by lazy {
        ActivityMustquestionsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Created in initialize; the photo click handler and picker result reach it through safe
     * calls.
     */
    var questionPhotoAdapter: QuestionPhotoAdapter? = null
    /**
     * Local paths of picked photos, plus a trailing "" slot when fewer than nine are chosen; for
     * example, three photos give a size of 4.
     */
    var mList = mutableListOf<String>()
    /**
     * Remote URLs built during uploadImg, in the same order as the photos in mList.
     */
    var mListUrl = mutableListOf<String>()
    /**
     * Supervisor id and name from SupervisorSelectActivity; the id is sent as supervisorId and the
     * name fills edDescription.
     */
    var selectId = ""
    var selectName = ""

    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun initialize() {
            binding.mToolbar.title = resources.getString(R.string.youwenbida)
        // Seeds mList with one empty slot, so the grid starts with the add tile and mList.size ==
        // 1 means no photo has been chosen.
        for (i in 0 until 1){
                mList.add("");
        }
        binding.includeView.tvAd.text = JsonUtils.getOtherManagement().text

            questionPhotoAdapter = QuestionPhotoAdapter()
            binding.rvImg.adapter = questionPhotoAdapter
            binding.rvImg.layoutManager = GridLayoutManager(activity, 3)
            questionPhotoAdapter?.setData(mList)
        // Shows the description counter at zero before any typing; the watcher below keeps it
        // current.
        binding.tvLength.text = Html.fromHtml(DpUtils.setImgText(0) + "/500")
        // Request code 200 is matched in onActivityResult, and the current selectId is passed so
        // the picker can show it.
        binding.relativeDescription.setOnClickListener {
            val intent = Intent(context, SupervisorSelectActivity::class.java)
            intent.putExtra("selectId", selectId)
            startActivityForResult(intent, 200)
        }
        binding.edTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Refreshes the title counter out of 30 after each edit.
                binding.tvNumber.text = Html.fromHtml(DpUtils.setImgText(s.toString().length) + "/30")
            }
        })
        binding.edQuestions.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Refreshes the description counter out of 500 after each edit.
                binding.tvLength.text = Html.fromHtml(DpUtils.setImgText(s.toString().length) + "/500")
            }
        })
        // The picker opens only when a slot is free (size not 9, or the ninth entry empty) and the
        // tapped item is the last one, which is the empty slot.
        questionPhotoAdapter?.setOnItemClickListener { view, s, i ->
            if (mList.size != 9 || mList[8] == "") {
                // only the trailing empty slot opens the picker
                if (i == mList.size - 1) {
                    // The existing paths, including the empty slot, are passed as the original
                    // selection so the picker can restore earlier picks, with a cap of 9.
                    ImagePicker.getInstance()
                        .setPickerConfig(
                            PickerConfig()
                                .setShowCamera(true)
                                .setShowGif(true)
                                .setMaxPickCount(9)
                                .setShowVideo(false)
                            .setOriginSelectList(ResultModel.pathsToBeans(mList))
                        )
                        .setOnPickResultListener {
                            LogUtil.d("ImagePicker: $it")
                            // The picker result replaces mList completely, so photos deselected in
                            // the picker are dropped.
                            mList.clear()
                            mList.addAll(ResultModel.getPaths(it))
                            // An empty add slot is appended only below nine photos; at exactly
                            // nine the list is full and the click check above blocks further
                            // picking.
                            if (it.size < 9) {
                                mList.add("")
                            }
                            questionPhotoAdapter?.setData(mList)
                        }.start(context)
                }
            }
        }
        // Wires the cancel and submit buttons and the result observer after the views are ready.
        submit()
    }

    fun submit() {
        // Leaving asks for confirmation first; finish runs only on the positive button.
        binding.tvCancel.setOnClickListener {
            PromptDialog()
                .setTitle("")
                .setContent("确定是否退出?")
                .show(supportFragmentManager).setOnButtonClickListener(object : PromptDialog.OnButtonClickListener {
                    override fun onButtonClick(dialog: PromptDialog?, isPositiveClick: Boolean) {
                        if (isPositiveClick) {
                            finish();
                        }
                    }

                })
        }
        binding.tvSubmit.setOnClickListener {
            // The checks run in order and stop at the first failure, so only one toast shows per
            // tap.
            when {
                TextUtils.isEmpty(binding.edTitle.text.toString()) -> {
                    ToastUtils.showShort("请输入标题")
                }
                TextUtils.isEmpty(binding.edNumber.text.toString()) -> {
                    ToastUtils.showShort("请输入联系人")
                }
                TextUtils.isEmpty(binding.edDescription.text.toString()) -> {
                    ToastUtils.showShort("请选择监理")
                }
                TextUtils.isEmpty(binding.edAddress.text.toString()) -> {
                    ToastUtils.showShort("请输入项目地址")
                }
                TextUtils.isEmpty(binding.edQuestions.text.toString()) -> {
                    ToastUtils.showShort("请输入反馈问题")
                }
                // A size of 1 means only the empty slot is present, so no photo was picked.
                mList.size == 1 -> {
                    ToastUtils.showShort("请选择图片")
                }
                else -> {
                    PromptDialog()
                        .setTitle("")
                        .setContent("是否确定提交内容?")
                        .show(supportFragmentManager).setOnButtonClickListener(object : PromptDialog.OnButtonClickListener {
                            override fun onButtonClick(dialog: PromptDialog?, isPositiveClick: Boolean) {
                                if (isPositiveClick) {
                                    // The loading dialog stays up while credentials are fetched
                                    // and the uploads run; the isBoolean observer handles what
                                    // follows.
                                    showLoadingDialog()
                                    mMediator.getOssInfo {
                                        uploadImg()
                                    }
                                }
                            }

                        })
                }
            }
        }
        // Registered once with this activity as lifecycle owner. Success sets result code 100 for
        // the caller and closes; failure keeps the form so it can be submitted again.
        mMediator.isBoolean.observe(this, {
            if (it.isSuccess) {
                ToastUtils.showShort("提问成功")
                setResult(100)
                finish()
            } else {
                ToastUtils.showShort("提问失败,网络不稳定,请重新提交")
            }
        })
    }

    fun uploadImg() {
        // Clearing the URLs lets a retry after a failed submit start with no URLs from the earlier
        // attempt.
        mListUrl.clear()
        var addSelect:Int =0;
              GlobalScope.launch {
                  // Counts real photos by leaving out the trailing empty slot: a size of 4 gives
                  // 3, and a full list of nine gives 9.
                  var number =  mList.size -1;
                  if (mList.size == 9 && mList.get(8) != "") {
                      number =9
                  }
                  for (i in 0 until number){
                      val  file:File =  File(mList.get(i));
                      val  MEDIA_TYPE_PNG =  "'multipart/form-data".toMediaTypeOrNull()
                      val   requestBody =  RequestBody.create(
                          MEDIA_TYPE_PNG,
                          file);
                      var  key = "";
                      // Builds a nine-letter key from codes 97 to 122; adding the current millis
                      // makes two uploads in the same run unlikely to share an object key.
                      for (i in 0 until 9){
                          //a-97 z-122
                          val  c = ((Math.random()*26)+97).toInt().toChar()
                          key = "$key$c"
                      }
                      var  oSSInfo = JsonUtils.getOSSINFO()
                      val   objectKey = oSSInfo.dir+key+System.currentTimeMillis()+".png"
                      // OSS POST upload form using the credentials stored by getOssInfo;
                      // success_action_status 200 asks the server to answer with status 200.
                      val formBody = MultipartBody.Builder()
                          .setType(MultipartBody.FORM)
                          .addFormDataPart("signature", oSSInfo.signature)
                          .addFormDataPart("OSSAccessKeyId", oSSInfo.accessid)
                          .addFormDataPart("policy",oSSInfo.policy)
                          .addFormDataPart("key",objectKey)
                          .addFormDataPart("success_action_status", "200")
                          .addFormDataPart("file", "file", requestBody)
                          .build()
                      // The URL is recorded before its upload finishes, so the image list keeps
                      // the photo order and not the order of completion.
                      mListUrl.add(oSSInfo.host+"/"+objectKey)
                      mMediator.uploadImg(formBody,oSSInfo.host+"/"+objectKey){
                          // Each callback counts one finished upload; the JSON is built only when
                          // the count reaches the number of photos.
                          addSelect++
                          if (addSelect == number) {
                              val jsonObject = JSONObject()
                              val userInfo = JsonUtils.getUserInfo();
                                  jsonObject.put("supervisorId", selectId)
                                  jsonObject!!.put("title", binding.edTitle.text.toString())
                                  jsonObject.put("content", binding.edQuestions.text.toString())
                                  jsonObject.put("username", binding.edNumber.text.toString())
                                  jsonObject.put("projectAddress", binding.edAddress.text.toString())
                                  jsonObject!!.put("userId", userInfo.id)
                                  jsonObject.put("userType", userInfo.userType)
                              val jsonArray = JSONArray();
                                  for (l in mListUrl){
                                      jsonArray.put(l)
                                  }
                                  jsonObject.put("image", jsonArray)
                                  // Sends the form data and photo URLs; the answer comes back
                                  // through mMediator.isBoolean.
                                  mMediator.selfCheckFeedbackSubmit(jsonObject)
                          }
                      }
                  }
              }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result of 100 from the supervisor picker updates the selection; other results
        // keep the previous choice.
        if (requestCode == 200 && resultCode == 100) {
                selectId = data?.getStringExtra("selectId")!!
                selectName = data?.getStringExtra("selectName")!!
            binding.edDescription.setText(selectName)
        }
    }

    /**
     * Returns the same layout resource that the binding inflates.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_mustquestions
    }
}
