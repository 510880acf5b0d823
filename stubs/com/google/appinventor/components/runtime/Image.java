// A plain stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;

public class Image extends AndroidViewComponent {
    public Image(ComponentContainer container) {
        super(container, new ImageView(container.$form()));
    }

    // A path starting with "/" is a file, anything else an asset of the app.
    public void Picture(String path) {
        Bitmap picture = null;
        try (InputStream in = path.startsWith("/") ? new FileInputStream(path) : form.getAssets().open(path)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
        }
        ((ImageView) getView()).setImageBitmap(picture);
    }
}
