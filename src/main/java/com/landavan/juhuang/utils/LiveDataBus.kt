/*
 * Provides a process-wide event bus keyed by tag, with a plain channel and a sticky channel. For
 * the plain channel, each registrant and tag pair gets its own fresh MutableLiveData, so an
 * observer sees only values sent after it subscribes. For the sticky channel, each tag keeps a
 * list of StickyData holders whose LiveData keeps the last value, so later subscribers can receive
 * it. Every public method is synchronized on the object. Values are set directly on the main
 * thread and posted from other threads.
 */
package com.landavan.juhuang.utils

import android.os.Looper
import androidx.collection.ArrayMap
import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

object LiveDataBus {

    /**
     * Maps each registrant to a map from tag to its LiveData and observer pair.
     */
    private val mLiveDataMap=ArrayMap<Any, ArrayMap<Any, Pair<MutableLiveData<Any>,Observer<Any>>>>()
    /**
     * Maps each tag to its sticky holders; a holder with null registrants is free for reuse.
     */
    private val mStickyLiveDataMap=ArrayMap<Any,MutableList<StickyData>>()


    @Synchronized
    fun <R> observe(registrants: Any, tag:Any, observer: Observer<R>, isForever:Boolean=registrants !is LifecycleOwner){
        val liveData=MutableLiveData<Any>()
        val arrayMap=mLiveDataMap.getOrPut(registrants){ArrayMap()}
        if (arrayMap[tag]!=null) {
            return
        }
        arrayMap[tag]= Pair(liveData,observer as Observer<Any>)

        // For a lifecycle owner, LiveData delivers only while the owner is active. The extra
        // lifecycle observer clears the map entry on destroy and drops the registrant key once it
        // has no tags left.
        if(registrants !is LifecycleOwner || isForever) liveData.observeForever(observer)
        else {
            liveData.observe(registrants,observer)
            registrants.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeObserve(registrants, tag)
                    if (mLiveDataMap[registrants]?.isEmpty() == true) mLiveDataMap.remove(registrants)
                }
            })
        }

    }

    @Synchronized
    fun removeObserve(registrants: Any) {
        mLiveDataMap[registrants]?.forEach {
            it.value?.let {
                (it.first?.removeObserver(it.second))
            }
        }
        mLiveDataMap.remove(registrants)
    }

    @Synchronized
    fun removeObserve(registrants: Any, tag:Any) {
        mLiveDataMap[registrants]?.let {
            val pair = it[tag]
            if (pair != null) {
                pair.first?.removeObserver(pair.second)
                it.remove(tag)
            }
        }
    }

    @Synchronized
    fun <R> observeSticky(registrants: Any, tag:Any, observer: Observer<R>) {
        val list= mStickyLiveDataMap.getOrPut(tag){ mutableListOf()}
        var stickyData = list.findLast { it.registrants==null }
        if (stickyData==null) {
            val liveData= MutableLiveData<Any>()
            if (list.isNotEmpty() && list[0].isValueValid ) {
                liveData.postValue(list[0].liveData.value)
            }
            stickyData=StickyData(liveData,registrants, observer as Observer<Any>, false)
            list.add(stickyData)

        }else{
            stickyData.registrants=registrants
            stickyData.observer= observer as Observer<Any>
        }

        if(registrants !is LifecycleOwner) stickyData.liveData.observeForever(observer)
        else stickyData.liveData.observe(registrants,observer)
    }

    @Synchronized
    fun sendSticky(tag:Any, result:Any, inUiThread:Boolean=Looper.getMainLooper().thread==Thread.currentThread()) {
        val list= mStickyLiveDataMap.getOrPut(tag){ mutableListOf()}
        if (list.isEmpty()){
            val liveData= MutableLiveData<Any>()
            list.add(StickyData(liveData,null,null,true))
            if (inUiThread) {
                liveData.value=result
            }else{
                // When several values are posted before the main thread runs, LiveData delivers
                // only the last one.
                liveData.postValue(result)
            }
        }else{
            list.forEach {
                it.isValueValid=true
                if (inUiThread){
                    it.liveData.value=result
                }else{
                    it.liveData.postValue(result)
                }
            }
        }
    }

    @Synchronized
    fun removeStickyObserver(registrants: Any) {
        for ((_, value) in mStickyLiveDataMap) {
            value?.forEach {
                if (registrants == it.registrants) {
                    it.observer?.let { o ->
                        it.liveData.removeObserver(o)
                    }
                    it.observer = null
                    it.registrants=null
                }
            }
        }
    }

    @Synchronized
    fun removeSticky(tag:Any){
        mStickyLiveDataMap[tag]?.forEach {
            it.observer?.let { o ->
                it.liveData.removeObserver(o)
            }
            it.observer = null
            it.registrants=null
        }
        mStickyLiveDataMap.remove(tag)
    }


    @Synchronized
    fun send(tag:Any, result:Any, inUiThread:Boolean=Looper.getMainLooper().thread==Thread.currentThread()) {
        mLiveDataMap.forEach { entry ->
            entry.value.forEach {
                if (it.key==tag){

                   if (inUiThread) {
                       it.value.first?.value=result
                   }else{
                       it.value.first?.postValue(result)
                   }

                }
            }
        }

        mStickyLiveDataMap[tag]?.forEach {
            if (inUiThread){
                it.liveData.value=result
            }else{
                it.liveData.postValue(result)
            }
        }

    }

}
