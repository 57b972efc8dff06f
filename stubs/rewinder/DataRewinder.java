// Stand-in for the relocated image loader's data rewinder (an outside library): hands data back
// from its start each time it is read.
package rewinder;

import java.io.IOException;

public interface DataRewinder<T> {
    T rewindAndGet() throws IOException;

    void cleanup();

    interface Factory<T> {
        DataRewinder<T> build(T data);

        Class<T> getDataClass();
    }
}
