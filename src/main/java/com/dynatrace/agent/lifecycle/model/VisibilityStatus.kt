/*
 * Whether the app's process counts as foreground or background; Callback derives it from the
 * process importance.
 */
package com.dynatrace.agent.lifecycle.model

internal enum class VisibilityStatus {
  FOREGROUND,
  BACKGROUND,
}
