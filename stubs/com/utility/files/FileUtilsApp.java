// Stand-in for the com.utility file helper library (not served by a registry): finds the removable SD
// card, keeps the SD card tree access the user grants (ACTION_OPEN_DOCUMENT_TREE), and moves or
// deletes files with java.io.File, falling back to DocumentsContract on the SD card where plain
// file writes are not allowed.
package com.utility.files;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtilsApp {

    private static final String PREFS = "file_utils_app";
    private static final String KEY_TREE_URI = "sd_card_tree_uri";

    public FileUtilsApp() {
    }

    // ---------------------------------------------------------------- SD card

    /** Root folder of the mounted removable SD card (e.g. /storage/1234-5678), or null. */
    private static String sdCardRoot(Context context) {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        for (int i = 1; i < dirs.length; i++) {
            File dir = dirs[i];
            if (dir == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int index = path.indexOf("/Android/data/");
            if (index > 0) {
                return path.substring(0, index);
            }
        }
        return null;
    }

    public static boolean isExistSDCard(Context context) {
        return sdCardRoot(context) != null;
    }

    /** True when the path lies on the removable SD card. */
    public static boolean isSDCardPath(Context context, String path) {
        String root = sdCardRoot(context);
        return root != null && path != null && (path.equals(root) || path.startsWith(root + "/"));
    }

    // ---------------------------------------------------------------- tree permission

    private static Uri savedTreeUri(Context context) {
        String uri = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TREE_URI, null);
        return uri == null ? null : Uri.parse(uri);
    }

    /** True when the user granted write access to the SD card through the document tree picker. */
    public static boolean isHavePermissionWithTreeUri(Context context) {
        Uri tree = savedTreeUri(context);
        if (tree == null) {
            return false;
        }
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isWritePermission() && tree.equals(permission.getUri())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the result of ACTION_OPEN_DOCUMENT_TREE: when the picked tree is the SD card's root,
     * the read/write access is made persistent and remembered.
     */
    public static void processRequestTreeUriPermissionResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri tree = data.getData();
        String root = sdCardRoot(activity);
        if (root == null) {
            return;
        }
        String volumeId = new File(root).getName();
        if (!(volumeId + ":").equals(DocumentsContract.getTreeDocumentId(tree))) {
            return;
        }
        try {
            activity.getContentResolver().takePersistableUriPermission(tree,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException e) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_TREE_URI, tree.toString()).apply();
    }

    /** The document uri of a file or folder on the SD card under the granted tree, or null. */
    private static Uri documentUri(Context context, File file) {
        Uri tree = savedTreeUri(context);
        String root = sdCardRoot(context);
        String path = file.getAbsolutePath();
        if (tree == null || root == null || !isSDCardPath(context, path)) {
            return null;
        }
        String relative = path.length() > root.length() ? path.substring(root.length() + 1) : "";
        String docId = DocumentsContract.getTreeDocumentId(tree) + relative;
        return DocumentsContract.buildDocumentUriUsingTree(tree, docId);
    }

    /** Makes the SD card folder and its missing parents through the tree; returns its uri or null. */
    private static Uri makeDocumentDirs(Context context, File dir) throws IOException {
        if (dir.exists()) {
            return documentUri(context, dir);
        }
        File parent = dir.getParentFile();
        Uri parentUri = parent == null ? null : makeDocumentDirs(context, parent);
        if (parentUri == null) {
            return null;
        }
        return DocumentsContract.createDocument(context.getContentResolver(), parentUri,
                DocumentsContract.Document.MIME_TYPE_DIR, dir.getName());
    }

    // ---------------------------------------------------------------- move / delete

    /**
     * Moves a file or folder to outputFolderPath/outputName: a rename when possible, otherwise a
     * copy followed by deleting the source (the copy is removed again if that delete fails).
     */
    public FileUtilsResultApp moveFileOrFolder(Context context, File input, String outputFolderPath, String outputName) {
        File output = new File(outputFolderPath, outputName);
        if (!input.exists()) {
            return new FileUtilsResultApp(false);
        }
        File folder = new File(outputFolderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (input.renameTo(output)) {
            return new FileUtilsResultApp(true);
        }
        boolean outputExisted = output.exists();
        if (!copy(context, input, output)) {
            if (!outputExisted) {
                deleteFileOrFolder(context, output);
            }
            return new FileUtilsResultApp(false);
        }
        if (!deleteFileOrFolder(context, input).success) {
            deleteFileOrFolder(context, output);
            return new FileUtilsResultApp(false);
        }
        return new FileUtilsResultApp(true);
    }

    /** Deletes a file or a folder with its content, through the SD card tree where needed. */
    public FileUtilsResultApp deleteFileOrFolder(Context context, File file) {
        if (!file.exists()) {
            return new FileUtilsResultApp(true);
        }
        boolean ok = true;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                ok &= deleteFileOrFolder(context, child).success;
            }
        }
        if (!file.delete() && file.exists()) {
            Uri uri = documentUri(context, file);
            try {
                ok &= uri != null && DocumentsContract.deleteDocument(context.getContentResolver(), uri);
            } catch (Exception e) {
                ok = false;
            }
        }
        return new FileUtilsResultApp(ok && !file.exists());
    }

    private boolean copy(Context context, File input, File output) {
        if (input.isDirectory()) {
            if (!output.exists() && !output.mkdirs()) {
                try {
                    if (makeDocumentDirs(context, output) == null) {
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
            File[] children = input.listFiles();
            if (children == null) {
                return false;
            }
            for (File child : children) {
                if (!copy(context, child, new File(output, child.getName()))) {
                    return false;
                }
            }
            return true;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(input);
            out = openOutput(context, output);
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** A plain FileOutputStream, or on the SD card a new document made through the granted tree. */
    private OutputStream openOutput(Context context, File output) throws IOException {
        try {
            return new FileOutputStream(output);
        } catch (IOException e) {
            if (!isSDCardPath(context, output.getAbsolutePath())) {
                throw e;
            }
        }
        Uri folderUri = makeDocumentDirs(context, output.getParentFile());
        if (folderUri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        Uri fileUri = DocumentsContract.createDocument(resolver, folderUri, mimeType(output.getName()), output.getName());
        return fileUri == null ? null : resolver.openOutputStream(fileUri);
    }

    private static String mimeType(String name) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(name));
        String type = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
