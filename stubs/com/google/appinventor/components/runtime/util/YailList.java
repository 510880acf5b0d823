// A plain stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime.util;

import java.util.ArrayList;
import java.util.List;

public class YailList extends ArrayList<Object> {
    private YailList(List<?> items) {
        super(items);
    }

    public static YailList makeList(List<?> items) {
        return new YailList(items);
    }

    /**
     * Index 0 is the first item here; App Inventor's YailList skips a leading header element.
     */
    public String getString(int index) {
        return get(index).toString();
    }
}
