package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.main.locked;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

/**
 * Picasso handler for "app-icon:<package>" URIs, which load an installed app's launcher icon
 * through PackageManager.
 */
public class GetAppIconRequestHandler extends RequestHandler {
    public PackageManager mPackageManager;

    public GetAppIconRequestHandler(Context context) {
        this.mPackageManager = context.getPackageManager();
    }

    @Override
    public boolean canHandleRequest(Request data) {
        String scheme = data.uri.getScheme();
        // Only the scheme is matched, so "app-icon:com.example.app" yields the package from the
        // scheme-specific part.
        return ("app-icon".equals(scheme));
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        try {
            String packagename = request.uri.getSchemeSpecificPart();
            // The cast assumes the icon is a BitmapDrawable; another drawable type throws
            // ClassCastException, which is not caught here.
            BitmapDrawable drawable = (BitmapDrawable) mPackageManager.getApplicationIcon(packagename);

            Bitmap bitmap = drawable.getBitmap();
            return new Result(bitmap, Picasso.LoadedFrom.DISK);
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package gives a null result instead of an exception.
            return null;
        }
    }
}
