/*
 * Waits until every visible grid row has a drawable, then draws the window's decor view into an
 * ARGB_8888 bitmap of its size and writes it as PNG. It then prints each row's description, thumb
 * and detail URL.
 */
package com.elvobex.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.elvobex.app.model.CommonItem;
import com.elvobex.app.model.WallpaperInfo;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.SiteStub;

/**
 * Starts the app as its host does (mvn -B test -Dtest=Start): Robolectric launches MainActivity with the
 * web sites' stand-in running; the screen is drawn into target/screen.png and its rows are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Every child is read as an ImageView.
     */
    static boolean shown(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i)).getDrawable() == null) {
                return false;
            }
        }
        // An empty list counts as not shown, so the wait cannot end before rows arrive.
        return list.getChildCount() > 0;
    }

    @Test
    public void start() throws Exception {
        SiteStub.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // If 20 s pass without images, the picture is taken anyway.
        Outcome.idleUntil(() -> shown(activity.list));
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if target is
        // absent.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The search path adds no load-more row, so every row holds a WallpaperInfo.
        for (CommonItem item : activity.items) {
            WallpaperInfo info = (WallpaperInfo) item.obj;
            System.out.println("row: " + info.desc + " " + info.thumbUrl + " -> " + info.detailUrl);
        }
    }
}
