package com.dorrera.wxy.util;

/**
 * Sizes and places of the images the app keeps; MyApp sets the thumbnail size from the screen.
 */
public class StoragePaths {
    public static int thumbWidth;
    public static int thumbHeight;
}
