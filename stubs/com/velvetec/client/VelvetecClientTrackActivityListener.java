// Stand-in for the VelveTec client SDK: asked to track the user's activity.
package com.velvetec.client;

public interface VelvetecClientTrackActivityListener {
  void onTrackActivity();
}
