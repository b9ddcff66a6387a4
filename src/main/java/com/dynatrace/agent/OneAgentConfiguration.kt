package com.dynatrace.agent

/** The agent's settings; the defaults are those the app starts with. */
internal class OneAgentConfiguration(
  val rum3gIdsEnabled: Boolean = true,
  val keepRum3gIds: Boolean = true,
  val appStartMaxFirstStageSeconds: Int = 10,
)
