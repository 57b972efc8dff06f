// Stand-in for the relocated image loader's object key (an outside library): a key made of any
// object. The stand-in keeps no cache, so nothing reads the key's object.
package key;

import com.appsflyer.glide.load.Key;

public final class ObjectKey implements Key {
    public ObjectKey(Object object) {
    }
}
