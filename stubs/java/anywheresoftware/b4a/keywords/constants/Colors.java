// Stand-in for the B4A runtime's Colors keyword: ARGB color constants and builders.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK, White = Color.WHITE, Red = Color.RED, Green = Color.GREEN, Blue = Color.BLUE,
            Gray = Color.GRAY, LightGray = Color.LTGRAY, DarkGray = Color.DKGRAY, Yellow = Color.YELLOW, Transparent = Color.TRANSPARENT;
    public static int ARGB(int a, int r, int g, int b) { return (a << 24) | (r << 16) | (g << 8) | b; }
    public static int RGB(int r, int g, int b) { return ARGB(255, r, g, b); }
}
