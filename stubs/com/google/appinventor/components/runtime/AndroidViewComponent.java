// A plain stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class AndroidViewComponent implements Component {
    protected final Form form;
    private final View view;

    protected AndroidViewComponent(ComponentContainer container, View view) {
        this.form = container.$form();
        this.view = view;
        view.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        container.$add(this);
    }

    public View getView() {
        return view;
    }

    public int Width() {
        return view.getWidth();
    }

    public void Width(int width) {
        view.getLayoutParams().width = length(width);
        view.requestLayout();
    }

    public int Height() {
        return view.getHeight();
    }

    public void Height(int height) {
        view.getLayoutParams().height = length(height);
        view.requestLayout();
    }

    private static int length(int size) {
        if (size == LENGTH_FILL_PARENT) return ViewGroup.LayoutParams.MATCH_PARENT;
        return size < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : size;
    }
}
