/*
 * Decodes a base64 image carried in a JSON string on a background thread, inserts it into the
 * device image gallery and shows the resulting message as a toast on the main thread.
 * doInBackground returns the user-facing text that onPostExecute displays. The execute parameters
 * are ignored, and the JSON passed to the constructor is the only input.
 */
package com.landavan.juhuang.utils

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.landavan.juhuang.MVMApplication
import com.landavan.juhuang.bean.SaveImage
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.lang.ref.WeakReference

/**
 * 保存img
 */
class SaveImgTask(context: FragmentActivity?, private val json: String) :
    AsyncTask<String, Int, String>() {
    private val activityReference: WeakReference<Activity>
    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun doInBackground(vararg params: String): String {
        val saveImage =
            JsonUtil.parse(json, SaveImage::class.java)
        if (saveImage != null && !TextUtils.isEmpty(saveImage.url)) {
            val imgUrl = saveImage.url
            var decodedBytes: ByteArray? = null
            decodedBytes = try {
                // A data URI such as data:image/png;base64, followed by the payload is split on
                // commas, and index 1, the payload, is decoded. A bare string is decoded whole.
                if (imgUrl.contains("base64,") && imgUrl.split(",").size > 1) {
                val spaceParts =
                    imgUrl.split(",") //对base64的身份标识前缀进行处理才能实现将其转成图片
                val spacePart = spaceParts[1]
                Base64.decode(spacePart, Base64.DEFAULT)
            } else {
                Base64.decode(imgUrl, Base64.DEFAULT)
            }
            } catch (e: IllegalArgumentException) {
                LogUtil.i(TAG, "saveImg---url不是有效的base64！")
                return "数据或网络异常，请重试！"
            }
            val bitmap =
                decodedBytes?.let { BitmapFactory.decodeByteArray(decodedBytes, 0, it.size) }
            // BitmapFactory yields null for bytes that are not an image, and insertImage returns
            // null when the insert fails; both give the failure message. The title is the current
            // time in milliseconds plus .jpg.
            if (bitmap == null || MediaStore.Images.Media.insertImage(
                MVMApplication.getInstance.contentResolver,
                bitmap, System.currentTimeMillis().toString() + ".jpg", null
            ) == null) {
                return "保存失败，请重试！"
            }
            return "保存成功"
        } else {
            LogUtil.i(TAG, "saveImg---json为空或格式异常！")
            return "数据或网络异常，请重试！"
        }
    }

    override fun onPostExecute(result: String) {
        super.onPostExecute(result)
        ToastUtils.showLong(result)
    }

    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
    }

    companion object {
        val TAG = SaveImgTask::class.simpleName
    }

    init {
        activityReference = WeakReference(context)
    }
}
