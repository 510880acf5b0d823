// A plain stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

public class EventDispatcher {
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        return ((AndroidNonvisibleComponent) component).form.dispatchEvent(component, eventName, args);
    }
}
