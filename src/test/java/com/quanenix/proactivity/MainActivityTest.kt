/*
 * Plays the Dart side against MainActivity under Robolectric: FlutterSide builds the activity and
 * calls the handlers it registered, looking them up by channel name in the messenger map. Replies
 * and stream events are gathered into lists, so MainActivityTest can compare them whole.
 */
package com.quanenix.proactivity

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FlutterSide {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    val messenger = activity.get().flutterEngine.dartExecutor.binaryMessenger

    /**
     * Each reply is appended to the returned list, so its length shows how many times the handler
     * answered.
     */
    fun invokeMethod(method: String, arguments: Any?) = mutableListOf<Any?>().apply {
        (messenger["NativeToFlutter"] as (MethodCall, MethodChannel.Result) -> Unit)(
            MethodCall(method, arguments),
            object : MethodChannel.Result {
                override fun success(result: Any?) { add(result) }
                override fun notImplemented() { add("notImplemented") }
            })
    }

    fun listen(count: Int) = mutableListOf<Any?>().apply {
        val stream = messenger["com.quanenix.proactivity.EventChannelDemo"] as EventChannel.StreamHandler
        stream.onListen(null, object : EventChannel.EventSink {
            override fun success(event: Any?) { add(event) }
        })
        // Polls for about five seconds at most. Idling the main looper runs any tasks posted to
        // it, so events sent from there can reach the sink.
        repeat(50) {
            if (size == count) stream.onCancel(null)
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun start() {
        ShadowLog.stream = System.out
        println(invokeMethod("startNativeActivity", mapOf("params" to System.getProperty("params"))))
        listen(3).forEach(::println)
    }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    val dart = FlutterSide()

    @Test
    fun methodChannelRepliesOnce() {
        assertEquals(listOf("Android原生返回给flutter的值222"), dart.invokeMethod("startNativeActivity", mapOf("params" to "hi")))
        assertEquals("hi", ShadowLog.getLogsForTag("传递的参数=").single().msg)
        assertEquals(listOf("notImplemented"), dart.invokeMethod("other", null))
    }

    @Test
    fun eventChannelTicksUntilCancel() {
        val maps = dart.listen(2)
        // The first age is not fixed, so it is read back. If it is "5", the expected list is name
        // "demo 5" with age "5", then "demo 6" with "6".
        val n = (maps[0] as Map<*, *>)["age"].toString().toInt()
        assertEquals(listOf(n, n + 1).map { mapOf("name" to "demo $it", "age" to "$it") }, maps)
        dart.activity.destroy()
        // After destroy, a new listener must receive no event during the whole polling window.
        assertEquals(0, dart.listen(1).size)
    }
}
