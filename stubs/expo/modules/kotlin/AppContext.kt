// Stand-in for Expo's AppContext: creates the Expo modules on a React context and lets JavaScript call
// their functions by module and function name. Events go to JavaScript through the React context.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData
import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class AppContext(
  private val reactApplicationContext: ReactApplicationContext,
  moduleClasses: List<Class<out Module>>,
) {
  private val modules = LinkedHashMap<String, Pair<Module, ModuleDefinitionData>>()

  val reactContext: Context?
    get() = reactApplicationContext

  val currentActivity: Activity?
    get() = reactApplicationContext.currentActivity

  val moduleNames: Set<String>
    get() = modules.keys

  init {
    for (moduleClass in moduleClasses) {
      val module = moduleClass.getDeclaredConstructor().newInstance()
      module.appContext = this
      val definition = module.definition()
      modules[definition.name] = module to definition
      definition.onCreate?.invoke()
    }
  }

  fun module(name: String): Module? = modules[name]?.first

  /** Calls a synchronous function with the arguments as JavaScript sends them; returns its result. */
  fun callFunction(moduleName: String, functionName: String, args: List<Any?> = emptyList()): Any? {
    val function = definition(moduleName).functions[functionName]
      ?: throw IllegalArgumentException("$moduleName has no function $functionName")
    return function(args)
  }

  /** Calls an async function; its result settles [promise]. */
  fun callAsyncFunction(moduleName: String, functionName: String, promise: Promise) {
    val function = definition(moduleName).asyncFunctions[functionName]
      ?: throw IllegalArgumentException("$moduleName has no async function $functionName")
    function(promise)
  }

  private fun definition(moduleName: String): ModuleDefinitionData =
    modules[moduleName]?.second ?: throw IllegalArgumentException("No Expo module $moduleName")

  internal fun sendEvent(eventName: String, body: Map<String, Any?>?) {
    reactApplicationContext.emitToJavaScript(eventName, body)
  }

  companion object {
    /** Converts a JavaScript value (numbers arrive as doubles, objects as maps) to [type]. */
    @JvmStatic
    fun convert(value: Any?, type: Class<*>): Any? = when {
      value == null -> null
      Record::class.java.isAssignableFrom(type) -> toRecord(value as Map<*, *>, type)
      value is Number && (type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType) -> value.toLong()
      value is Number && (type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType) -> value.toInt()
      value is Number && (type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType) -> value.toDouble()
      else -> value
    }

    private fun toRecord(values: Map<*, *>, type: Class<*>): Any {
      val record = type.getDeclaredConstructor().newInstance()
      for (field in type.declaredFields) {
        if (field.getAnnotation(Field::class.java) == null || !values.containsKey(field.name)) continue
        field.isAccessible = true
        field.set(record, convert(values[field.name], field.type))
      }
      return record
    }
  }
}
