/*
 * Prints what the explorer shows once the screen has started and after the optional jump: the
 * current path, how many entries are listed and their names. The result can be checked from the
 * console without a device.
 */
package com.example.freeexplorer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts Screen1 as Android would; -Dfolder=PATH opens that folder through GoTo, like a block.
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        String folder = System.getProperty("folder");
        if (folder != null) screen.explorer.GoTo(folder);
        System.out.println("MainPath: " + screen.explorer.MainPath());
        System.out.println("ListCount: " + screen.explorer.ListCount());
        System.out.println("FileListItems: " + screen.explorer.FileListItems());
    }
}
