/*
 * Makes flows do their upstream work on Dispatchers.IO and swallow failures after logging them,
 * and collects flows in a LifecycleOwner's scope. asSafeFlow, toResultFlow and safeFlow all apply
 * prepareFlow, and the collect helpers all go through collectIn. textChanges turns an EditText
 * listener into a flow.
 */
package com.seldeno.lib_base.ext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/** Runs the flow's work off the main thread and logs a failure instead of throwing it. */
fun <T> Flow<T>.prepareFlow(): Flow<T> = flowOn(Dispatchers.IO).catch { it.logError() }

/**
 * As with prepareFlow, a logged failure makes the flow complete quietly: collectors get no error
 * and no further values. Exceptions thrown by the collector itself are not caught.
 */
fun <T> Flow<T>.asSafeFlow(): Flow<T> = prepareFlow()

fun <T> Flow<T>.toResultFlow(): Flow<T> = prepareFlow()

fun <T> safeFlow(flow: Flow<T>): Flow<T> = flow.prepareFlow()

/** Collects on the owner's scope, so collection stops when the owner is destroyed. */
@JvmOverloads
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, collector: FlowCollector<T> = FlowCollector {}): Job =
    owner.lifecycleScope.launch { collect(collector) }

fun <T> Flow<T>.collectFlow(owner: LifecycleOwner, action: (T) -> Unit): Job =
    collectIn(owner) { action(it) }

fun <T> Flow<T>.collectResult(owner: LifecycleOwner, collector: FlowCollector<T>): Job = collectIn(owner, collector)

fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, collector: FlowCollector<T>): Job =
    flow.collectIn(owner, collector)

/** The text of editText, each time it changes. */
fun textChanges(editText: EditText): Flow<CharSequence?> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend never suspends inside the listener; if the flow's buffer is full, the change
            // is dropped instead of holding up the text field.
            trySend(s)
        }
        override fun afterTextChanged(s: Editable?) {}
    }
    editText.addTextChangedListener(watcher)
    // Runs when collection is cancelled or ends, so the watcher is removed together with its
    // collector.
    awaitClose { editText.removeTextChangedListener(watcher) }
}
