// Stand-in for the relocated image loader's factory of model loaders (an outside library), handed to
// each ModelLoaderFactory when it builds; the app's factories take nothing from it.
package model;

public class MultiModelLoaderFactory {
}
