// A plain stand-in for App Inventor's runtime.
package com.google.appinventor.components.common;

public interface PropertyTypeConstants {
    String PROPERTY_TYPE_ASSET = "asset";
}
