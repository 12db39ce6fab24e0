package br.com.zenreren.natalstickers;

// The history module: the other modules hold a field of its type; nothing calls a member of it.
public class historico {
}
