/*
 * Mutable static settings read by the renderers; setScale clamps any input into 1..15.
 */
package com.example.mmtp.config;

public final class MMTPConfig {
    private MMTPConfig() {}

    public static boolean enabled = true;
    public static boolean showInInventory = true;
    public static int scale = 4; // 8 * 4 = 32x32

    public static void setScale(int newScale) {
        scale = Math.max(1, Math.min(15, newScale));
    }
}
