// Stand-in for the B4X library OkHttpUtils2's HttpUtils2Service (this app uses only the type), written from how this app calls it.
package br.com.zenreren.natalstickers;

/**
 * Empty, unlike the library's service, which runs submitted jobs.
 */
public class httputils2service {
}
