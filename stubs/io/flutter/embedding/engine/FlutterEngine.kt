// Stand-in for the Flutter engine.
package io.flutter.embedding.engine

import io.flutter.plugin.common.BinaryMessenger

class FlutterEngine {
    val dartExecutor = this
    val binaryMessenger = BinaryMessenger()
}
