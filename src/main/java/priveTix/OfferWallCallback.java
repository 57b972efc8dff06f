package priveTix;

/** The callback an offer-wall JSON handler answers through. */
public interface OfferWallCallback {
}
