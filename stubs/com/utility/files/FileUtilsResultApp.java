// Stand-in for the com.utility file helper library (not served by a registry): the outcome of a
// FileUtilsApp move or delete.
package com.utility.files;

public class FileUtilsResultApp {

    public final boolean success;

    FileUtilsResultApp(boolean success) {
        this.success = success;
    }
}
