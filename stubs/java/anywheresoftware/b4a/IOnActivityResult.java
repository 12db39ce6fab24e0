// Stand-in for the B4A runtime's activity result callback, written from how this app calls it.
package anywheresoftware.b4a;

public interface IOnActivityResult {
    void ResultArrived(int resultCode, android.content.Intent intent);
}
