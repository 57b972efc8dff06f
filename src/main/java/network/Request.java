/*
 * A network request the caller can cancel; WaterfallRequest implements it.
 */
package network;

public interface Request {
    void cancel();
}
