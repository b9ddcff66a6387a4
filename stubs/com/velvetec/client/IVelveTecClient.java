// Stand-in for the VelveTec client SDK: the client's interface, with the kinds of location service.
package com.velvetec.client;

public interface IVelveTecClient {
  enum LocationServiceType { GPS, NETWORK }
}
