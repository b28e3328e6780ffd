/*
 * Renders a view into a PNG under a test output directory, and prints a view hierarchy as indented
 * text for test diagnostics. screenshot first drains the main looper so pending layout and draw
 * passes run, then draws at the view's current size. viewTree walks the tree depth-first through
 * append, one line per view.
 */
package com.telvonor.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers: draw a view into a PNG, describe a view tree as text. */
public final class Screens {
    private Screens() {}

    /** Directory for test output (set by surefire; defaults to target/screenshots). */
    public static File outputDir() {
        // The screenshots.dir system property wins; otherwise the relative path resolves against
        // the working directory. The mkdirs result is ignored, so a directory that cannot be
        // created only shows up when the file is opened.
        File dir = new File(System.getProperty("screenshots.dir", "target/screenshots"));
        dir.mkdirs();
        return dir;
    }

    /** Draws the view (the calling class carries @GraphicsMode(NATIVE)) and writes a PNG. */
    public static File screenshot(View view, String name) throws IOException {
        ShadowLooper.idleMainLooper(); // run pending layout/draw traversals first
        // Bitmap.createBitmap throws for a width or height of zero, so the view must already be
        // laid out at a nonzero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(outputDir(), name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // compress reports a failed encode by returning false, not by throwing, so the false
            // result is turned into an IOException here.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("PNG encoding failed for " + file);
            }
        }
        return file;
    }

    public static String viewTree(View root) {
        StringBuilder sb = new StringBuilder();
        append(sb, root, 0);
        return sb.toString();
    }

    private static void append(StringBuilder sb, View v, int depth) {
        // Two spaces per level, so a child of the root starts with two spaces and a grandchild
        // with four.
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                // getResourceEntryName throws Resources.NotFoundException for ids with no resource
                // entry, such as ids generated at runtime, so the raw id is printed in hex
                // instead.
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        // Left and top are relative to the parent, giving for example " [0,48 400x120]".
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) append(sb, g.getChildAt(i), depth + 1);
        }
    }
}
