package com.landavan.juhuang.host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream

/** The device's media store: the photos a test puts in (newest first) and the images the app saves. */
class Gallery : ContentProvider() {
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE)).apply { photos.forEach { addRow(arrayOf(it, "image/png")) } }

    /** A new image: the bytes the app writes to it land in [saved]. */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        saved.add(ByteArrayOutputStream())
        return ContentUris.withAppendedId(uri, saved.size.toLong()).also { shadowOf(context!!.contentResolver).registerOutputStream(it, saved.last()) }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        val photos = mutableListOf<String>()
        val saved = mutableListOf<ByteArrayOutputStream>()

        fun install() {
            photos.clear()
            saved.clear()
            Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        }

        /** In the app's image picker (the next screen started, for up to [max] photos), taps the newest photo and 完成. */
        fun pick(max: Int = 1) {
            val picker = AppHost.next()!!.get()
            val grid = picker.window.decorView.find { it is RecyclerView } as RecyclerView
            grid.rows()[1].tap() // cell 0 is the camera
            picker.window.decorView.withText("完成(1/$max)").tap()
        }
    }
}
