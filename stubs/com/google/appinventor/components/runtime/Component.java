// A plain stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

public interface Component {
    int LENGTH_FILL_PARENT = -2;
}
