/*
 * Static helpers for the hidden vault folder on external storage. They build names for files moved
 * into the vault, keep a side file that records stripped file extensions, and format file sizes.
 * The extension file holds Base64 text of nested JSON (encoded folder, then file type, then bare
 * name, mapping to extension), and both reader and writer first migrate any older Paper-stored
 * copy into it. Whether the vault counts as empty decides the naming scheme.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base;

import android.os.Environment;
import android.text.TextUtils;

import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.blankj.utilcode.util.FileUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.AppBaseApplication;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.media.base.obj.LockAppMediaObj;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.AppLockUtils;
import com.norvodex.patternlock.lockthemes.applock.fingerprint.utils.TextHideUtils;
import com.utility.DebugLog;

import io.paperdb.Paper;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import org.json.JSONObject;

import timber.log.Timber;

public class MyAppLockDataFileManager {

    /**
     * Root of the hidden vault. The overload below appends its argument directly after the same
     * dotted name.
     */
    public static String pathPrivateVaultFolder() {
        return Environment.getExternalStorageDirectory() + File.separator + ".norvodex.patternlock.lockthemes.applock";
    }

    public static String pathPrivateVaultFolder(String extension) {
        return Environment.getExternalStorageDirectory() + File.separator + "." + "norvodex.patternlock.lockthemes.applock" + extension;
    }

    /**
     * Builds a unique vault file name from the current time, a type prefix and the original name.
     */
    public static String newNameFileInVault(LockAppMediaObj obj) {
        String newName;
        // When the vault is empty, the name loses its extension, which is saved in the mapping
        // file, and the whole result is Base64-encoded.
        if (MyAppLockDataFileManager.isPrivateVaultEmpty()) {
            newName = System.currentTimeMillis() + MyAppLockDataFileManager.getMyPrefixTypeFile(obj.fileType, true);

            // Example: "cat.jpg" gives extension ".jpg" and bare name "cat", so the entry is
            // mapping[encoded folder][fileType]["cat"] = ".jpg".
            String name = obj.name;
            if (name != null && name.contains(".")) {
                String extention = name.substring(name.lastIndexOf("."));
                name = name.substring(0, name.lastIndexOf("."));
                // remember the stripped extension so it can be restored later
                try {
                    // Any failure while reading or writing the mapping is only logged. The
                    // extension is still dropped from the name.
                    String finalExtensionMap = "";

                    migrateMappingExtensionData();
                    finalExtensionMap = TextHideUtils.decodeBase64ToString(AppLockUtils.readTextInFile(MyAppLockDataFileManager.getExtensionMappingFile()));
                    if (TextUtils.isEmpty(finalExtensionMap))
                        finalExtensionMap = "{}";
                    org.json.JSONObject oldMappingObj = new org.json.JSONObject(finalExtensionMap);

                    // The folder key is stored in encoded form, so lookups must use the same
                    // encoded value.
                    String keyFolder = TextHideUtils.encodeStringToBase64(obj.originalFolderInGalleryPath).trim();
                    JSONObject folderMapObj;
                    if (oldMappingObj.has(keyFolder)) {
                        folderMapObj = oldMappingObj.getJSONObject(keyFolder);
                    } else {
                        folderMapObj = new JSONObject();
                    }

                    JSONObject typeFileMapObj;
                    if (folderMapObj.has(obj.fileType)) {
                        typeFileMapObj = folderMapObj.getJSONObject(obj.fileType);
                    } else {
                        typeFileMapObj = new JSONObject();
                    }

                    typeFileMapObj.put(name, extention);
                    folderMapObj.put(obj.fileType, typeFileMapObj);
                    oldMappingObj.put(keyFolder, folderMapObj);
                    AppLockUtils.saveTextToFile(MyAppLockDataFileManager.getExtensionMappingFile(), TextHideUtils.encodeStringToBase64(oldMappingObj.toString()));

                } catch (Exception e) {
                    DebugLog.loge(e);
                }

            }
            // A name without a dot is kept whole, and nothing is recorded for it.
            newName = newName + name;
            newName = TextHideUtils.encodeStringToBase64(newName);

        } else {
            // When the vault is not empty, the full name with its extension is kept unencoded.
            newName = System.currentTimeMillis() + MyAppLockDataFileManager.getMyPrefixTypeFile(obj.fileType, true) + obj.name;
        }
        return newName;
    }

    /**
     * Chooses one fixed prefix only when isForVault is true and the vault is empty. Otherwise it
     * uses the other prefix.
     */
    public static String getMyPrefixTypeFile(String type, boolean isForVault) {
        String finalName;
        if (isForVault && MyAppLockDataFileManager.isPrivateVaultEmpty()) {
            finalName = "_ACMEDEV" + type + "_";
        } else {
            finalName = "_JDOE" + type + "_";
        }
        return finalName;
    }

    /**
     * Zero or negative sizes print "0 Bytes".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0 Bytes";
        final String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB"};
        // Picks the largest power of 1024 not above size. Example: 1536 gives log1024 of about
        // 1.06, so group 1, and 1536/1024 prints "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    /**
     * Creates the vault folder and an empty mapping file when they are missing. Returns null if
     * the file cannot be created.
     */
    public static File getExtensionMappingFile() {
        try {

            File folder = new File(pathPrivateVaultFolder());
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder, ".TWVkaWFFeHRlbnNpb25NYXBwaW5n.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Moves a mapping string stored in Paper under "file_extensions" into the mapping file,
     * replacing its whole contents.
     */
    public static void migrateMappingExtensionData() {
        try {
            // Without storage permission nothing is moved, and the Paper copy stays for a later
            // call.
            if (!PatternLockUtils.checkAccessStoragePermission(AppBaseApplication.mInstance))
                return;
            String fileExtensionBackup = Paper.book().read("file_extensions", "");
            if (!TextUtils.isEmpty(fileExtensionBackup)) {
                DebugLog.loge("migrateMappingExtensionData:\n" + fileExtensionBackup);
                // Blanks the Paper entry so later calls find nothing and skip the move.
                Paper.book().write("file_extensions", "");
                AppLockUtils.saveTextToFile(getExtensionMappingFile(), TextHideUtils.encodeStringToBase64(fileExtensionBackup));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the recorded extension for a bare name, or "" when any level of the mapping is
     * missing or an error occurs. folderPath must already be the encoded key written by
     * newNameFileInVault.
     */
    public static String getFileExtension(String folderPath, String typeFile, String nameFile, boolean removeAfterGet) {
        try {

            migrateMappingExtensionData();

            // Two fixed tokens are rewritten to the plain ".photo" and ".video" keys that the
            // mapping uses.
            if (typeFile.equals("LnBob3Rv"))
                typeFile = ".photo";
            if (typeFile.equals("LnZpZGVv"))
                typeFile = ".video";

            // An empty file decodes to empty text, which is treated as an empty JSON object.
            String finalExtensionMap = TextHideUtils.decodeBase64ToString(AppLockUtils.readTextInFile(MyAppLockDataFileManager.getExtensionMappingFile()));
            if (TextUtils.isEmpty(finalExtensionMap))
                finalExtensionMap = "{}";
            org.json.JSONObject oldMappingObj = new org.json.JSONObject(finalExtensionMap);

            String extensionFile = "";

            if (!oldMappingObj.has(folderPath))
                return extensionFile;
            JSONObject folderObj = oldMappingObj.getJSONObject(folderPath);
            if (!folderObj.has(typeFile))
                return extensionFile;
            JSONObject typeObj = folderObj.getJSONObject(typeFile);
            if (!typeObj.has(nameFile))
                return extensionFile;

            extensionFile = typeObj.getString(nameFile);

            // When requested, the entry is removed and the mapping file rewritten, so the
            // extension can be read only once.
            if (removeAfterGet) {
                oldMappingObj.getJSONObject(folderPath).getJSONObject(typeFile).remove(nameFile);
                AppLockUtils.saveTextToFile(getExtensionMappingFile(), TextHideUtils.encodeStringToBase64(oldMappingObj.toString()));
            }
            return extensionFile;
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        return "";
    }

    /**
     * Treated as empty when the dont_remove/.vault folder does not exist or directly contains no
     * entries; subfolders are not searched.
     */
    public static boolean isPrivateVaultEmpty() {
        boolean isEmpty = true;
        if (new File(pathPrivateVaultFolder("/dont_remove/.vault/")).exists()) {
            String vaultPath = pathPrivateVaultFolder("/dont_remove/.vault/");
            // a blank path yields no folder
            boolean isBlankPath = true;
            if (vaultPath != null) {
                for (int i = 0; i < vaultPath.length(); i++) {
                    if (!Character.isWhitespace(vaultPath.charAt(i))) {
                        isBlankPath = false;
                        break;
                    }
                }
            }
            // A blank path is passed to FileUtils as null instead of as a File.
            if (!AppLockUtils.isEmptyList(FileUtils.listFilesInDir(isBlankPath ? null : new File(vaultPath), false))) {
                isEmpty = false;
            }
        }
        return isEmpty;
    }

    /**
     * True while the vault is still empty: new files then go under the Base64-named folder.
     */
    public static boolean useAlternateVaultPath() {
        return isPrivateVaultEmpty();
    }

    /**
     * Forwards a format string and its arguments to Timber's debug log.
     */
    public static void debugLog(String message, Object... args) {
        Timber.d(message, args);
    }
}
