// Stand-in for the B4A runtime's LayoutValues (the size a designer script runs for), written from how this app calls it.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width, Height;
    public float Scale;
}
