/*
 * A request in flight that its owner can cancel; RaceCall implements it.
 */
package net;

public interface HttpCall {
    void cancel();
}
