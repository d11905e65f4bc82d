// Stand-in for the Flutter engine.
package io.flutter

typealias Log = android.util.Log
