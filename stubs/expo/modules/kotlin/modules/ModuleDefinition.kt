// Stand-in for Expo's module definition DSL: Name, Events, Function, AsyncFunction and OnCreate.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise

class ModuleDefinitionData(
  val name: String,
  val events: List<String>,
  val functions: Map<String, (List<Any?>) -> Any?>,
  val asyncFunctions: Map<String, (Promise) -> Unit>,
  val onCreate: (() -> Unit)?,
)

@Suppress("FunctionName")
fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
  ModuleDefinitionBuilder().apply(block).build()

@Suppress("FunctionName")
class ModuleDefinitionBuilder {
  private var name: String = ""
  private val events = mutableListOf<String>()
  private var onCreate: (() -> Unit)? = null
  private val asyncFunctions = LinkedHashMap<String, (Promise) -> Unit>()

  @PublishedApi
  internal val functions = LinkedHashMap<String, (List<Any?>) -> Any?>()

  fun Name(name: String) {
    this.name = name
  }

  fun Events(vararg names: String) {
    events += names
  }

  fun Function(name: String, body: () -> Any?) {
    functions[name] = { _ -> body() }
  }

  inline fun <reified P0, R> Function(name: String, crossinline body: (p0: P0) -> R) {
    // A missing argument throws IndexOutOfBoundsException here, whereas Expo checks the argument
    // count first and throws its own exception.
    functions[name] = { args -> body(AppContext.convert(args[0], P0::class.java) as P0) }
  }

  inline fun <reified P0, reified P1, R> Function(name: String, crossinline body: (p0: P0, p1: P1) -> R) {
    functions[name] = { args ->
      body(AppContext.convert(args[0], P0::class.java) as P0, AppContext.convert(args[1], P1::class.java) as P1)
    }
  }

  fun AsyncFunction(name: String, body: (promise: Promise) -> Unit) {
    asyncFunctions[name] = body
  }

  fun OnCreate(body: () -> Unit) {
    onCreate = body
  }

  fun build() = ModuleDefinitionData(name, events.toList(), functions, asyncFunctions, onCreate)
}
