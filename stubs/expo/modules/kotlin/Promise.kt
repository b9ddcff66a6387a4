// Stand-in for Expo's Promise: settles an async function's JavaScript promise.
package expo.modules.kotlin

/**
 * Has no reject in this stub, unlike Expo's Promise.
 */
interface Promise {
  fun resolve(value: Any?)
}
