// A plain stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class HVArrangement extends AndroidViewComponent implements ComponentContainer {
    private final LinearLayout layout;

    HVArrangement(ComponentContainer container, int orientation, boolean scrollable) {
        super(container, scrollable ? new ScrollView(container.$form()) : new LinearLayout(container.$form()));
        layout = scrollable ? new LinearLayout(form) : (LinearLayout) getView();
        if (scrollable) ((ScrollView) getView()).addView(layout);
        layout.setOrientation(orientation);
    }

    public Form $form() {
        return form;
    }

    public void $add(AndroidViewComponent component) {
        layout.addView(component.getView());
    }

    // 1 left, 2 right, 3 centre
    public void AlignHorizontal(int alignment) {
        // Out-of-range values throw here, whereas App Inventor reports them through the form's
        // error event.
        layout.setHorizontalGravity(new int[] {0, Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL}[alignment]);
    }

    // 1 top, 2 centre, 3 bottom
    public void AlignVertical(int alignment) {
        layout.setVerticalGravity(new int[] {0, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM}[alignment]);
    }
}
