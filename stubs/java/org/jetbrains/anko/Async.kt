// Stand-in for Anko's async helpers (a Kotlin library that no registry here serves): doAsync runs
// a task on one background thread, and uiThread hands a call back to the main thread while the
// receiver is still alive.
@file:JvmName("AsyncKt")

package org.jetbrains.anko

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** Holds the receiver of doAsync weakly, so a pending task does not keep it alive. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
    Thread(runnable, "anko-async").apply { isDaemon = true }
}

/** Runs task in the background; a throwable it raises goes to exceptionHandler, if any. */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (thrown: Throwable) {
            exceptionHandler?.invoke(thrown)
        }
    }
}

/**
 * Calls f with the receiver on the main thread (at once when already there). Returns false, and
 * calls nothing, when the receiver is gone or is a finishing activity.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (receiver is Activity && receiver.isFinishing) return false
    if (Looper.myLooper() == Looper.getMainLooper()) f(receiver) else Handler(Looper.getMainLooper()).post { f(receiver) }
    return true
}
