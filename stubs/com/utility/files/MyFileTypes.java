// Stand-in for the com.utility file helper library (not served by a registry): file extensions,
// with the leading dot and in lower case, of the video and audio files the vault handles.
package com.utility.files;

public class MyFileTypes {

    public static final String[] videos = {
            ".mp4", ".3gp", ".3g2", ".mkv", ".webm", ".avi", ".mov", ".m4v", ".flv", ".wmv",
            ".mpg", ".mpeg", ".ts"
    };

    public static final String[] audios = {
            ".mp3", ".m4a", ".aac", ".wav", ".ogg", ".oga", ".flac", ".amr", ".mid", ".midi",
            ".wma", ".opus"
    };

    private MyFileTypes() {
    }
}
