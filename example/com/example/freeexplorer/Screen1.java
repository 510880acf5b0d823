/*
 * onCreate builds the screen's components, hands the fill-sized horizontal arrangement to
 * FreeExplorer and opens external storage. The explorer's AfterClick events come back through
 * dispatchEvent, and the back key steps back through the visited folders with GoBack. Both
 * handlers use explorer without a null check, so it must be built in onCreate before any event or
 * key press arrives.
 */
package com.example.freeexplorer;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;

import nara.narisoft.kuszab86.FreeExplorer.FreeExplorer;

// The host's part: what an App Inventor app's blocks would do with FreeExplorer.
public class Screen1 extends Form {
    Label label;
    HorizontalArrangement arrangement;
    FreeExplorer explorer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label = new Label(this);
        arrangement = new HorizontalArrangement(this);
        arrangement.Width(Component.LENGTH_FILL_PARENT);
        arrangement.Height(Component.LENGTH_FILL_PARENT);
        explorer = new FreeExplorer(this);
        explorer.RegisHVA(arrangement);
        explorer.GoToSDCARD();
    }

    // when FreeExplorer.AfterClick: a folder opens, a file's full path shows in the label
    @Override
    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        // Returning false leaves every other component's event unhandled, as the base Form does.
        if (component != explorer || !eventName.equals("AfterClick")) return false;
        // args[0] tells whether the tapped entry is a folder and args[1] is its name. MainPath
        // already ends in a slash, so plain concatenation gives the full path, for example
        // /sdcard/ + x.txt.
        String path = explorer.MainPath() + args[1];
        if ((Boolean) args[0]) explorer.GoTo(path);
        else label.Text(path);
        return true;
    }

    @Override
    public void onBackPressed() {
        explorer.GoBack();
    }
}
