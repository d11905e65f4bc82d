/*
 * When the engine is configured, this wires two channels on its messenger. A method channel
 * answers startNativeActivity with a fixed string and rejects any other method. An event-channel
 * streamer is also created, and it starts ticking at once.
 */
package com.quanenix.proactivity

import androidx.annotation.NonNull
import io.flutter.Log
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(@NonNull flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        //原生（Android端）
        val methodChannel =
            MethodChannel(flutterEngine.dartExecutor.binaryMessenger, MethodChannelVal)
        methodChannel.setMethodCallHandler { call, result ->
            when (call.method) {
                "startNativeActivity" -> {
                    // The arguments are cast to a map, so a call whose arguments are null or not a
                    // map throws here before any result is sent.
                    val arguments = call.arguments as Map<*, *>
                    Log.e("传递的参数=", "${arguments["params"]}")
                    result.success("Android原生返回给flutter的值222")
                }

                else -> {
                    result.notImplemented()
                }
            }
        }

        //========================事件通道，持续监听========================
        EventChannelDemo(this, flutterEngine.dartExecutor.binaryMessenger)


    }
    companion object{
        private const val NativeChannelVal = "com.quanenix.proactivity"
        private const val MethodChannelVal = "NativeToFlutter"
        private const val EventChannelVal = "my_event_channel"


    }

}
