/*
 * Pushes a counter-based map to Flutter once a second over an event channel. The timer starts at
 * construction, before any listener exists, so ticks with no sink are dropped. onListen and
 * onCancel swap the sink that each tick reads.
 */
package com.quanenix.proactivity

import android.app.Activity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import java.util.Timer
import java.util.TimerTask

class EventChannelDemo(var activity: Activity, messenger: BinaryMessenger) :
    EventChannel.StreamHandler {
    private var index = 0
    private var channel = EventChannel(messenger, "com.quanenix.proactivity.EventChannelDemo")
    var events: EventChannel.EventSink? = null
    private val timer = Timer()

    init {
        channel.setStreamHandler(this)
        // 模拟一个计时器，每隔一秒发送一次数据
        startTimer()
    }

    fun startTimer() {
        timer.schedule(object : TimerTask() {
            override fun run() {
                // On the first tick after the activity is destroyed, this cancels the timer and no
                // further ticks run.
                if (activity.isDestroyed) return timer.cancel()
                index++
                val map = mapOf("name" to "demo $index", "age" to "$index")
                // The send is posted to the UI thread because Flutter channel messages must be
                // sent from the platform thread.
                activity.runOnUiThread {
                    events?.success(map)
                }
            }
        }, 0, 1000)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        this.events = events
    }

    override fun onCancel(arguments: Any?) {
        this.events = null
    }
}
