// Stand-in for the Flutter engine.
package io.flutter.plugin.common

/**
 * Unlike Flutter, handlers are kept by channel name and called directly, with no message encoding.
 */
class BinaryMessenger : HashMap<String, Any>()

class MethodCall(val method: String, val arguments: Any?)

class MethodChannel(val messenger: BinaryMessenger, val name: String) {
    fun setMethodCallHandler(handler: (MethodCall, Result) -> Unit) { messenger[name] = handler }

    interface Result {
        fun success(result: Any?)
        fun notImplemented()
    }
}

class EventChannel(val messenger: BinaryMessenger, val name: String) {
    fun setStreamHandler(handler: StreamHandler) { messenger[name] = handler }

    interface StreamHandler {
        fun onListen(arguments: Any?, events: EventSink?)
        fun onCancel(arguments: Any?)
    }

    interface EventSink {
        fun success(event: Any?)
    }
}
