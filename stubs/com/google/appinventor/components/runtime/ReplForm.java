// A plain stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

public class ReplForm extends Form {
}
