// Stand-in for the relocated image loader's model-loader factory (an outside library).
package model;

public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(MultiModelLoaderFactory multiFactory);

    void teardown();
}
