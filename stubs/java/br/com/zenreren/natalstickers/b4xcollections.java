// Stand-in for the B4X library B4XCollections (this app uses only the type), written from how this app calls it.
package br.com.zenreren.natalstickers;

/**
 * An empty class: none of the B4XCollections subs exist here.
 */
public class b4xcollections {
}
