// Stand-in for the B4X library DateUtils (this app uses only the type), written from how this app calls it.
package b4a.example;

/**
 * An empty class: none of the DateUtils subs exist here.
 */
public class dateutils {
}
