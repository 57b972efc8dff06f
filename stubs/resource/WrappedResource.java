// Stand-in for the relocated image loader's simple resource (an outside library): wraps a value
// that needs no recycling.
package resource;

import com.appsflyer.glide.load.engine.Resource;
import com.appsflyer.glide.util.Preconditions;

public class WrappedResource<T> implements Resource<T> {
    protected final T data;

    public WrappedResource(T data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) data.getClass();
    }

    @Override
    public Object get() {
        return data;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }
}
