/*
 * Gives every screen view model a tag, two LiveData channels that the coroutine helpers post to,
 * and start-up hooks; init() runs start() before initData(), and initialize() is the same call
 * under another name.
 */
package com.seldeno.lib_base.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiResponse

/**
 * Base of the screens' view models. The screen starts it once (activities call init(), fragments
 * initialize()); requests report failures to errorLiveData and answers to responseLiveData.
 */
abstract class BaseViewModel : ViewModel() {
    val TAG: String = javaClass.simpleName
    val tag: String get() = TAG

    val errorLiveData = MutableLiveData<Exception>()
    /**
     * launchSafely posts null here after each block that succeeds, so observers learn that a block
     * completed but get no payload.
     */
    val responseLiveData = MutableLiveData<ApiResponse<*>?>()

    open fun init() {
        start()
        initData()
    }

    fun initialize() = init()

    /** Hooks that init() runs, for the view models that start work as they are created. */
    open fun start() {}

    open fun initData() {}

    /** Loads what the screen handed over; the screen calls it once its arguments are set. */
    open fun initDatas() {}
}
