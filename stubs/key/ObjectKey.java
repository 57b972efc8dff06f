// Stand-in for the relocated image loader's object key (an outside library): a key made of any
// object. The stand-in keeps no cache, so nothing reads the key's object.
package key;

import com.appsflyer.glide.load.Opl3reX_rrdbox_2;

public final class ObjectKey implements Opl3reX_rrdbox_2 {
    public ObjectKey(Object object) {
    }
}
