/*
 * Receives each configuration map the publisher sends, including the latest one at the moment of
 * subscribing.
 */
package com.dynatrace.android.agent.conf;

import java.util.Map;

public interface ConfigurationSubscriber {
  void notify(Map<String, Object> configuration);
}
