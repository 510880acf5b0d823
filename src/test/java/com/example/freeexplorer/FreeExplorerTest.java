/*
 * Each test starts Screen1 under Robolectric, whose onCreate already lists external storage. It
 * then drives FreeExplorer through its block methods or by clicking rows, and checks both the
 * returned values and the views built inside the arrangement. Temporary folders supply known
 * contents. Helpers dig the row list out of the view tree and read each row's text, icon pixel and
 * background colour.
 */
package com.example.freeexplorer;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.ReplForm;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import nara.narisoft.kuszab86.FreeExplorer.FreeExplorer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Drives Screen1's FreeExplorer as the app's blocks and its user do.
@RunWith(RobolectricTestRunner.class)
public class FreeExplorerTest {
    /**
     * These are the top-left pixels of the example folder and file images. The icon test copies
     * file.png and expects FILE_ICON from it, so replacing those images changes these values.
     */
    private static final int FOLDER_ICON = 0xFF1E88E5, FILE_ICON = 0xFF43A047;

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Names ending in "/" become subfolders and all others empty files, all inside a fresh
     * temporary folder. For example, folder("a/", "x.txt") gives one subfolder and one file.
     */
    private File folder(String... names) throws Exception {
        File dir = temp.newFolder();
        for (String name : names) {
            if (name.endsWith("/")) new File(dir, name).mkdir();
            else new File(dir, name).createNewFile();
        }
        return dir;
    }

    private static Screen1 start() {
        return Robolectric.buildActivity(Screen1.class).setup().get();
    }

    /**
     * Assumes the arrangement's first child holds the row group as its own first child. Any change
     * in how rows are nested breaks every test that uses this helper.
     */
    private static ViewGroup rows(HorizontalArrangement arrangement) {
        return (ViewGroup) ((ViewGroup) ((ViewGroup) arrangement.getView()).getChildAt(0)).getChildAt(0);
    }

    /**
     * Walks the tree depth first and adds each TextView's text followed by a space. A row with
     * name and type texts therefore reads "a.tar.gz gz ", and callers trim or include that last
     * space. Non-text leaves such as the icon add nothing.
     */
    private static String shown(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        String text = "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            text += shown(((ViewGroup) view).getChildAt(i));
        return text;
    }

    /**
     * Treats a row's first child as its ImageView and reads the top-left pixel of its bitmap, so
     * the icon must be set as a bitmap drawable.
     */
    private static int icon(View row) {
        return ((BitmapDrawable) ((ImageView) ((ViewGroup) row).getChildAt(0)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * Assumes the row background is a ColorDrawable. A row that lost its selection reads 0 here.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void goToListsFoldersFirstThenFilesWithIconNameAndType() throws Exception {
        File dir = folder("z.txt", "b/", "a.tar.gz", "README", "a/");
        Screen1 screen = start();
        screen.explorer.GoTo(dir.getPath());
        assertEquals(dir.getPath() + "/", screen.explorer.MainPath());
        // Folders come first, then files. README sorting before a.tar.gz shows the order is
        // case-sensitive with uppercase first, not by lower-cased name.
        assertEquals(Arrays.asList("a", "b", "README", "a.tar.gz", "z.txt"), screen.explorer.FileListItems());
        assertEquals(5, screen.explorer.ListCount());
        ViewGroup rows = rows(screen.arrangement);
        // The type is the text after the last dot (a.tar.gz gives gz). A name without a dot shows
        // itself as its type, and folders show Folder.
        String[] expected = {"a Folder", "b Folder", "README README", "a.tar.gz gz", "z.txt txt"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], shown(rows.getChildAt(i)).trim());
            assertEquals(i < 2 ? FOLDER_ICON : FILE_ICON, icon(rows.getChildAt(i)));
        }
        assertEquals(5, rows.getChildCount());
    }

    @Test
    public void startListsExternalStorage() throws Exception {
        // The assertion expects this file to be the only entry, so the storage folder must
        // otherwise be empty at this point.
        new File(Environment.getExternalStorageDirectory(), "photo.jpg").createNewFile();
        Screen1 screen = start();
        assertEquals(Environment.getExternalStorageDirectory() + "/", screen.explorer.MainPath());
        assertEquals(Arrays.asList("photo.jpg"), screen.explorer.FileListItems());
    }

    @Test
    public void backKeyReturnsThroughTheOpenedFoldersThenToRoot() throws Exception {
        File first = folder("one"), second = folder("two");
        Screen1 screen = start();
        screen.explorer.GoTo(first.getPath());
        screen.explorer.GoTo(second.getPath());
        // The history here is storage (from onCreate), first, then second. The first press returns
        // to first, whose only entry is the file "one", and the next press returns to storage.
        screen.onBackPressed();
        assertEquals(Arrays.asList("one"), screen.explorer.FileListItems());
        screen.onBackPressed();
        assertEquals(Environment.getExternalStorageDirectory() + "/", screen.explorer.MainPath());
        // Two more presses, one beyond the opened folders, leave the explorer at the filesystem
        // root, where the row count equals File("/").list().
        screen.onBackPressed();
        screen.onBackPressed();
        assertEquals("/", screen.explorer.MainPath());
        assertEquals(new File("/").list().length, screen.explorer.ListCount());
    }

    @Test
    public void tapPaintsTheRowGoldAndFiresAfterClick() throws Exception {
        File dir = folder("a/", "x.txt", "y.txt");
        Screen1 screen = start();
        screen.explorer.GoTo(dir.getPath());
        ViewGroup rows = rows(screen.arrangement);
        View x = rows.getChildAt(1), y = rows.getChildAt(2);
        // Clicking a file row paints it gold and, through Screen1's AfterClick handler, shows its
        // full path in the label.
        x.performClick();
        assertEquals(0xFFFFD700, background(x));
        assertEquals(dir.getPath() + "/x.txt ", shown(screen.label.getView()));
        y.performClick();
        // Selecting another row resets the previous one to colour 0, so only one row is gold at a
        // time.
        assertEquals(0, background(x));
        assertEquals(0xFFFFD700, background(y));
        assertEquals(dir.getPath() + "/y.txt ", shown(screen.label.getView()));
        // Clicking a folder row makes Screen1 call GoTo, so MainPath moves into it with a trailing
        // slash.
        rows.getChildAt(0).performClick();
        assertEquals(dir.getPath() + "/a/", screen.explorer.MainPath());
    }

    @Test
    public void iconsComeFromFileUrisAndExternalStoragePaths() throws Exception {
        File dir = folder("a/", "x.txt");
        File fileIcon = new File(temp.getRoot(), "green.png");
        Files.copy(new File("example/assets/file.png").toPath(), fileIcon.toPath());
        Files.copy(new File("example/assets/folder.png").toPath(),
                new File(Environment.getExternalStorageDirectory(), "blue.png").toPath());
        Screen1 screen = start();
        screen.explorer.FolderIcon("file://" + fileIcon.getPath());
        screen.explorer.FileIcon("/blue.png");
        screen.explorer.GoTo(dir.getPath());
        ViewGroup rows = rows(screen.arrangement);
        assertEquals(FILE_ICON, icon(rows.getChildAt(0)));
        assertEquals(FOLDER_ICON, icon(rows.getChildAt(1)));
    }

    @Test
    public void companionReadsAssetIconsFromExternalStorage() throws Exception {
        File assets = new File(Environment.getExternalStorageDirectory(), "AppInventor/assets");
        assets.mkdirs();
        // Under a ReplForm the folder icon is read from AppInventor/assets on external storage.
        // Storing the file image there as folder.png makes the folder row show FILE_ICON.
        Files.copy(new File("example/assets/file.png").toPath(), new File(assets, "folder.png").toPath());
        ReplForm companion = Robolectric.buildActivity(ReplForm.class).setup().get();
        HorizontalArrangement arrangement = new HorizontalArrangement(companion);
        FreeExplorer explorer = new FreeExplorer(companion);
        explorer.RegisHVA(arrangement);
        explorer.GoTo(folder("a/").getPath());
        assertEquals(FILE_ICON, icon(rows(arrangement).getChildAt(0)));
    }

    @Test
    public void unreadableFolderLeavesRowsAndMainPath() throws Exception {
        File dir = folder("x.txt");
        Screen1 screen = start();
        screen.explorer.GoTo(dir.getPath());
        // A path that does not exist changes nothing. MainPath, the list and the single row all
        // stay from the last readable folder.
        screen.explorer.GoTo(new File(dir, "missing").getPath());
        assertEquals(dir.getPath() + "/", screen.explorer.MainPath());
        assertEquals(Arrays.asList("x.txt"), screen.explorer.FileListItems());
        assertEquals(1, rows(screen.arrangement).getChildCount());
    }
}
