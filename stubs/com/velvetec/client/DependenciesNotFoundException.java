// Stand-in for the VelveTec client SDK: the client's libraries are missing from the app.
package com.velvetec.client;

public class DependenciesNotFoundException extends Exception {}
