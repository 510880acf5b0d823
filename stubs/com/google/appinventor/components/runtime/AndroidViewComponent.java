// A plain stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.View;
import android.widget.LinearLayout;

public abstract class AndroidViewComponent implements Component {
    protected final Form form;
    private final View view;

    protected AndroidViewComponent(ComponentContainer container, View view) {
        this.form = container.$form();
        this.view = view;
        view.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        container.$add(this);
    }

    public View getView() {
        return view;
    }

    public int Width() {
        return view.getWidth();
    }

    public void Width(int width) {
        size(width, LinearLayout.HORIZONTAL);
    }

    public int Height() {
        return view.getHeight();
    }

    public void Height(int height) {
        size(height, LinearLayout.VERTICAL);
    }

    // LENGTH_FILL_PARENT fills the parent; along the parent's own direction, the room its other
    // children leave. Other negatives wrap the content.
    private void size(int size, int orientation) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Values at or below App Inventor's percent tag, which it reads as a percentage of the
        // screen, fall into the wrap-content case in this stub.
        int length = size == LENGTH_FILL_PARENT ? MATCH_PARENT : size < 0 ? WRAP_CONTENT : size;
        if (orientation == LinearLayout.HORIZONTAL) params.width = length;
        else params.height = length;
        if (size == LENGTH_FILL_PARENT && ((LinearLayout) view.getParent()).getOrientation() == orientation) params.weight = 1;
        view.requestLayout();
    }
}
