// Stand-in for Play Billing's logger type.
package p2;

public interface i_2 {}
