// Stand-in for the B4A runtime's Colors constants, written from how this app calls them.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Gray = 0xFF888888, DarkGray = 0xFF444444, LightGray = 0xFFCCCCCC,
            Yellow = 0xFFFFFF00, Green = 0xFF00FF00, Blue = 0xFF0000FF, Cyan = 0xFF00FFFF, Magenta = 0xFFFF00FF;

    public static int RGB(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    public static int ARGB(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
