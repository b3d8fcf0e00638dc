package kr.dravevel.neostudioumpa.repository

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kr.dravevel.neostudioumpa.TestSupport

/** Runs the main looper until [done] holds; the repositories and Room work on their own threads. */
internal fun awaitMain(done: () -> Boolean) = TestSupport.waitUntil("the repositories", 10_000, done)

/** Observes [this] as a screen would and returns the first value [ok] accepts. */
internal fun <T> LiveData<T>.awaitValue(ok: (T) -> Boolean): T {
    val values = mutableListOf<T>()
    val observer = Observer<T> { values.add(it) }
    observeForever(observer)
    try {
        awaitMain { values.any(ok) }
        return values.first(ok)
    } finally {
        removeObserver(observer)
    }
}

/** Runs [action] and returns the local broadcast [name] it leads to (sent after the write is done). */
internal fun awaitLocalBroadcast(context: Context, name: String, action: () -> Unit): Intent {
    var got: Intent? = null
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { got = intent }
    }
    val manager = LocalBroadcastManager.getInstance(context)
    manager.registerReceiver(receiver, IntentFilter(name))
    try {
        action()
        awaitMain { got != null }
        return got!!
    } finally {
        manager.unregisterReceiver(receiver)
    }
}
