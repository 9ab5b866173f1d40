/*
 * Wraps coroutine launches so that failures end up in one place. The extension launchSafely runs a
 * block in viewModelScope, logs any failure, and sends it either to the caller's onError or to
 * BaseViewModel.errorLiveData; the top-level and CoroutineExt overloads only forward to it.
 * launchCoroutine and launchWithLifecycle launch with no handling at all. Every job is tied to its
 * scope and is cancelled with it.
 */
package com.seldeno.lib_base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.seldeno.lib_base.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts block on the view model's scope. A failure goes to onError, or else to the base view
 * model's errorLiveData; a success to its responseLiveData. Both close the loading dialog.
 */
fun ViewModel.launchSafely(
    block: suspend CoroutineScope.() -> Unit,
    onError: ((Throwable) -> Unit)? = null,
): Job = viewModelScope.launch {
    try {
        block()
        (this@launchSafely as? BaseViewModel)?.responseLiveData?.postValue(null)
    } catch (e: CancellationException) {
        // Cancellation is rethrown rather than reported, so clearing the view model neither logs
        // an error nor posts to errorLiveData.
        throw e
    } catch (e: Throwable) {
        e.logError()
        // When onError is given it replaces the LiveData report. A Throwable that is not an
        // Exception, such as an Error, is wrapped in RuntimeException because errorLiveData holds
        // Exceptions. postValue lets this run on any dispatcher.
        if (onError != null) onError(e)
        else (this@launchSafely as? BaseViewModel)?.errorLiveData?.postValue(e as? Exception ?: RuntimeException(e))
    }
}

/** The same with the block alone, so that `viewModel.launchSafely { ... }` hands it over as the block. */
@JvmName("launchSafelyWithBlock")
fun ViewModel.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launchSafely(block, null)

fun launchSafely(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job =
    viewModel.launchSafely(block)

/**
 * There is no try/catch here, so a failure goes up to the scope unhandled, as with a plain launch.
 */
fun launchCoroutine(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job =
    viewModel.viewModelScope.launch(block = block)

fun launchCoroutine(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    owner.lifecycleScope.launch(block = block)

fun launchWithLifecycle(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    launchCoroutine(owner, block)

/** The same coroutine helpers for Java and for callers that name the object. */
object CoroutineExt {
    @JvmStatic
    @JvmOverloads
    fun launchSafely(
        viewModel: ViewModel,
        blockSuccess: suspend CoroutineScope.() -> Unit,
        blockError: ((Throwable) -> Unit)? = null,
    ): Job = viewModel.launchSafely(blockSuccess, blockError)

    /** The same with the block alone, so that `launchSafely(viewModel) { ... }` hands it over as the block. */
    @JvmStatic
    @JvmName("launchSafelyBlock")
    fun launchSafely(viewModel: ViewModel, blockSuccess: suspend CoroutineScope.() -> Unit): Job =
        viewModel.launchSafely(blockSuccess, null)

    /** A task whose failure only closes the loading dialog and is logged. */
    @JvmStatic
    fun launchTask(viewModel: ViewModel, block: suspend CoroutineScope.() -> Unit): Job =
        viewModel.launchSafely(block) { dismissLoading() }

    @JvmStatic
    @JvmOverloads
    fun launch(
        viewModel: ViewModel,
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
    ): Job = viewModel.launchSafely(block, onError)

    @JvmStatic
    fun log(msg: String, tag: String) = logD(msg, tag)

    @JvmStatic
    fun printLog(msg: String, tag: String) = logD(msg, tag)

    /** Throws if a value that must be there is missing. */
    @JvmStatic
    fun requireValue(value: Any?, name: String) {
        // Throws NullPointerException naming the value: requireValue(null, "uri") fails with "uri
        // must not be null", and any non-null value passes.
        if (value == null) throw NullPointerException("$name must not be null")
    }
}
