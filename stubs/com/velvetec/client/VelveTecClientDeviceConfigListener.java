// Stand-in for the VelveTec client SDK: answers whether a request ends when location services are off.
package com.velvetec.client;

import java.util.Set;

public interface VelveTecClientDeviceConfigListener {
  boolean onLocationServicesDisabled(Set<IVelveTecClient.LocationServiceType> disabled);
}
