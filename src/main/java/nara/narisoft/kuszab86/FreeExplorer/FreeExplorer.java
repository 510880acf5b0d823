/*
 * Lists a device folder as a scrolling column of clickable rows inside an App Inventor arrangement
 * and reports row clicks through the AfterClick event. RegisHVA must run first, because it creates
 * the scroll container that getSort requires. GoTo, GoBack and GoToSDCARD all call getSort, which
 * orders the entries with folders first and passes them to showFiles. showFiles clears the old
 * rows and builds one row per entry through AddList. names, types, isdir and lstha are parallel
 * per-row lists, and history is a stack of folders that GoBack pops.
 */
package nara.narisoft.kuszab86.FreeExplorer;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.common.PropertyTypeConstants;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ReplForm;
import com.google.appinventor.components.runtime.VerticalArrangement;
import com.google.appinventor.components.runtime.VerticalScrollArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@DesignerComponent(version = FreeExplorer.VERSION,
        description = "Free explorer free version of File explorer extension",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "https://images.example/ext.png")

@SimpleObject(external = true)
@UsesPermissions(permissionNames = "android.permission.READ_EXTERNAL_STORAGE, android.permission.WRITE_EXTERNAL_STORAGE")

public class FreeExplorer extends AndroidNonvisibleComponent implements Component, View.OnClickListener {
    private static final String LOG_TAG = "FreeExplorer";
    public static final int VERSION = 1;
    int compIds = 0;
    private VerticalScrollArrangement mainvsa;
    private int idx = 0;
    /**
     * One-based index of the clicked row; Clear resets it to 1.
     */
    private int selidx = 1;
    /**
     * True under the companion form, where RealPath redirects asset paths into the
     * AppInventor/assets folder on external storage.
     */
    private boolean isRepl = false;
    private boolean regis = false;
    /**
     * names, types, lstha and isdir grow together, one entry per row, so a single index reads all
     * four.
     */
    private List<String> names = new ArrayList<String>();
    private List<String> types = new ArrayList<String>();
    /**
     * Folders that were left through GoTo or GoToSDCARD, newest last.
     */
    private List<String> history = new ArrayList<String>();
    private List<View> lstha = new ArrayList<View>();
    private List<Boolean> isdir = new ArrayList<Boolean>();
    /**
     * Row view highlighted by the latest click, so the next click can reset it to transparent.
     */
    private View lastha;
    /**
     * Folder most recently listed successfully; getSort sets it only after the entries have been
     * split.
     */
    private String root = "/";
    /**
     * Leading "//" marks an asset name that RealPath resolves when rows are drawn, so a later
     * FolderIcon or FileIcon call affects only the next listing.
     */
    private String foldicon = "//folder.png";
    private String fileicon = "//file.png";
    private ComponentContainer container;

    public FreeExplorer(ComponentContainer container) {
        super(container.$form());
        if(this.form instanceof ReplForm) isRepl = true;
        this.container = container;
        Log.d("CDK", "Extension Created");
    }

    /**
     * Detaches every row view from its parent, empties the parallel lists and restarts the row id
     * counter, so that AddList can number the next listing from 0.
     */
    public void Clear() {
        for (int i = 0; i < names.size(); i++) Hapus(i);
        names.clear();
        types.clear();
        lstha.clear();
        isdir.clear();
        idx = 0;
        selidx = 1;
    }

    /**
     * Any failure while detaching is ignored, for example an index beyond lstha or a view without
     * a parent.
     */
    public void Hapus(int idx) {
        try {
            View view = lstha.get(idx);
            if (view != null)
                ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the fill-parent scroll container that receives all rows; until this runs, getSort
     * throws IllegalStateException.
     */
    @SimpleFunction(description = "Regis HVArrangement")
    public void RegisHVA(HVArrangement hvArrangement) {
        mainvsa = new VerticalScrollArrangement(hvArrangement);
        mainvsa.Width(LENGTH_FILL_PARENT);
        mainvsa.Height(LENGTH_FILL_PARENT);
        mainvsa.AlignHorizontal(3);
    }

    /**
     * Builds one row: a 50x50 icon, a 3-wide spacer, then a rounded dark grey box with 3-high
     * padding images above and below. The box shows list item 0 as the name and item 2 as the
     * type. isdir is not filled here, and showFiles adds that entry before calling.
     */
    public void AddList(String icon, YailList list) {
        HorizontalArrangement ha = new HorizontalArrangement(mainvsa);
        ha.Width(mainvsa.Width() - 6);
        ha.AlignVertical(2);
        Image img = new Image(ha);
        img.Width(50);
        img.Height(50);
        img.Picture(icon);
        Label labst1 = new Label(ha);
        labst1.Width(3);
        VerticalArrangement va2 = new VerticalArrangement(ha);
        va2.Width(LENGTH_FILL_PARENT);
        Image img1 = new Image(va2);
        img1.Height(3);
        VerticalArrangement va = new VerticalArrangement(va2);
        va.Width(LENGTH_FILL_PARENT);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(0xFF696969);
        shape.setCornerRadius(5);
        va.getView().setBackgroundDrawable(shape);
        HorizontalArrangement ha1 = new HorizontalArrangement(va);
        ha1.Width(LENGTH_FILL_PARENT);
        ha1.AlignHorizontal(2);
        Label lb1 = new Label(ha1);
        Label lb3 = new Label(ha1);
        lb1.Width(LENGTH_FILL_PARENT);
        lb1.Text(list.getString(0));
        lb1.FontSize(20);
        lb3.Text(list.getString(2));
        lb1.TextColor(0xFFFFFFFF);
        lb3.TextColor(0xFFFFFFFF);
        // The view id is the row's position in this listing, matching its index in lstha.
        ha.getView().setId(idx);
        ha.getView().setOnClickListener(this);
        // Stretches the grey box to at least the row height when it is shorter.
        if (va.Height() < ha.Height()) va.Height(ha.Height());
        Image img2 = new Image(va2);
        img2.Height(3);
        names.add(list.getString(0));
        types.add(list.getString(2));
        lstha.add(ha.getView());
        idx = idx + 1;
    }

    /**
     * Pushes the current folder before moving, so GoBack can return to it.
     */
    @SimpleFunction(description = "Go To The Directory")
    public void GoTo(String path) {
        history.add(MainPath());
        getSort(path);
    }

    /**
     * Pops the newest history entry and lists it. GoBack pushes nothing itself, so repeated calls
     * walk back step by step.
     */
    @SimpleFunction(description = "Go To The Previous Directory")
    public void GoBack() {
        if (history.size() > 0) {
            getSort(history.get(history.size() - 1));
            history.remove(history.size() - 1);
        } else {
            // With an empty history, it falls back to the filesystem root "/" rather than external
            // storage.
            getSort("/");
            history.clear();
        }
    }

    @SimpleEvent
    public void AfterClick(boolean isDir, String name) {
        EventDispatcher.dispatchEvent(this, "AfterClick", isDir, name);
    }

    /**
     * Row index comes from lstha, which AddList fills in the same order as names, types and isdir,
     * so one index addresses all four.
     */
    @Override
    public void onClick(View view) {
        // Any click first clears the old highlight and marks the new view gold. The event fires
        // only for a view still in lstha.
        try {
            int id = lstha.indexOf(view);
            if (lastha != null) lastha.setBackgroundColor(Color.TRANSPARENT);
            lastha = view;
            view.setBackgroundColor(0xFFFFD700);
            if (id >= 0 && id < names.size()) {
                selidx = id + 1;
                AfterClick(isdir.get(id), names.get(id));
            }
        } catch (Exception e) {
        }
    }

    /**
     * listFiles returns null for a missing or unreadable path, and the loop then throws. The catch
     * leaves root and the shown rows unchanged.
     */
    private void getSort(String dirPath) {
        if (mainvsa == null) throw new IllegalStateException("Call RegisHVA before listing a folder");
        File f = new File(dirPath);
        File[] files = f.listFiles();
        List<File> tmplst = new ArrayList<File>();
        List<File> fold = new ArrayList<File>();
        List<File> fil = new ArrayList<File>();
        try {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isDirectory()) {
                    fold.add(file);
                } else {
                    fil.add(file);
                }
            }
            // File ordering compares path strings, and uppercase sorts before lowercase. For
            // example, [b.txt, Alpha/, a.txt, zeta/] becomes Alpha/, zeta/, a.txt, b.txt.
            Collections.sort(fold);
            Collections.sort(fil);
            for (int i = 0; i < fold.size(); i++) {
                tmplst.add(fold.get(i));
            }
            for (int i = 0; i < fil.size(); i++) {
                tmplst.add(fil.get(i));
            }
            root = dirPath;
            showFiles(tmplst);
        } catch (Exception e) {
        }
    }

    /**
     * Each entry becomes [name, "", type], and AddList reads items 0 and 2 of it. The type is
     * "Folder" for directories and the last dot-separated piece of the name otherwise.
     */
    private void showFiles(List<File> lst) {
        Clear();
        List<String> tmplst = new ArrayList<String>();
        try {
            for (int i = 0; i < lst.size(); i++) {
                // The same buffer is cleared and refilled for each entry before it is passed to
                // AddList.
                tmplst.clear();
                File file = lst.get(i);
                tmplst.add(file.getName());
                tmplst.add("");
                String icon;
                if (file.isDirectory()) {
                    tmplst.add("Folder");
                    isdir.add(true);
                    icon = RealPath(foldicon);
                } else {
                    String filename = file.getName();
                    // The last piece gives "gz" for "a.tar.gz" and "bashrc" for ".bashrc". A name
                    // without dots comes back whole, so "README" has the type "README".
                    String[] separated = filename.split("\\.");
                    tmplst.add(separated[separated.length - 1]);
                    isdir.add(false);
                    icon = RealPath(fileicon);
                }
                AddList(icon, YailList.makeList(tmplst));
            }
        } catch (Exception e) {
        }
    }

    /**
     * RealPath("/") resolves to the external storage directory followed by "/".
     */
    @SimpleFunction(description = "Go To Sdcard")
    public void GoToSDCARD() {
        history.add(MainPath());
        getSort(RealPath("/"));
    }

    /**
     * Adds a trailing slash to root and keeps it, so "/sdcard" becomes "/sdcard/" in both the
     * result and the field.
     */
    @SimpleFunction
    public String MainPath() {
        if (!root.endsWith("/")) root = root + "/";
        return root;
    }

    @SimpleFunction
    public YailList FileListItems() {
        return YailList.makeList(names);
    }

    @SimpleFunction
    public int ListCount() {
        return names.size();
    }

    /**
     * A designer asset value has no leading slash, so RealPath returns it unchanged.
     */
    @DesignerProperty(editorType = PropertyTypeConstants.PROPERTY_TYPE_ASSET, defaultValue = "")
    @SimpleProperty
    public void FolderIcon(String val) {
        foldicon = val;
    }

    @DesignerProperty(editorType = PropertyTypeConstants.PROPERTY_TYPE_ASSET, defaultValue = "")
    @SimpleProperty
    public void FileIcon(String val) {
        fileicon = val;
    }

    // Resolves "file:///" URIs, asset paths ("//name") and sdcard-relative paths ("/path").
    private String RealPath(String fileName) {
        String RealPath;
        File sd = Environment.getExternalStorageDirectory();
        if (fileName.startsWith("file:///")) {
            RealPath = fileName.substring(7);
        } else if (fileName.startsWith("//")) {
            RealPath = fileName.substring(2);
            if (isRepl) {
                RealPath = Environment.getExternalStorageDirectory().getPath() +
                        "/AppInventor/assets/" + RealPath;
            }
        } else if (fileName.startsWith("/")) {
            // The external storage path is prefixed to the name, so "/Download" becomes that
            // directory followed by "/Download".
            RealPath = sd + fileName;
        } else {
            RealPath = fileName;
        }
        Log.d(LOG_TAG, "RealPath= " + RealPath);
        return RealPath;
    }
}
