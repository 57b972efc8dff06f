package priveTix;

/** The callback an offer-wall JSON handler answers through. */
public interface SoOsOEg_evvalix_2 {
}
