/*
 * Single-method contract whose handle receives a qn6FdMn_evvalix.ZalsaTra_2 callback.
 */
package priveTix;

public interface OfferWallRequestHandler {
	void handle(qn6FdMn_evvalix.ZalsaTra_2 httpCallback);
}
