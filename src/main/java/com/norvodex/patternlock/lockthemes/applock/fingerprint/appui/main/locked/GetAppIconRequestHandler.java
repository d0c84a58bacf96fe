/*
 * Lets Picasso load the icon of an installed app from a URI whose scheme is "app-icon" and whose
 * scheme-specific part is the package name. load asks the PackageManager for that package's icon,
 * and toBitmap turns it into a bitmap that is reported to Picasso as loaded from disk.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class GetAppIconRequestHandler extends RequestHandler {
    public PackageManager mPackageManager;

    public GetAppIconRequestHandler(Context context) {
        this.mPackageManager = context.getPackageManager();
    }

    @Override
    public boolean canHandleRequest(Request data) {
        String scheme = data.uri.getScheme();
        // Exact, case-sensitive match: "app-icon:com.android.settings" is handled, while any other
        // scheme is left to Picasso's other handlers.
        return ("app-icon".equals(scheme));
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        String packagename = request.uri.getSchemeSpecificPart();
        Drawable drawable;
        try {
            drawable = mPackageManager.getApplicationIcon(packagename);
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package gives no result, and Picasso shows no icon for it.
            return null;
        }
        return new Result(toBitmap(drawable), Picasso.LoadedFrom.DISK);
    }

    /**
     * Bitmap icons are used as they are; other icons (adaptive or vector ones) are drawn into a
     * bitmap of their own size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic size is -1 for drawables that have none, and createBitmap rejects sizes below
        // 1, so each side is raised to at least 1 pixel.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable draws into an empty rectangle and the bitmap stays blank.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
