/*
 * Checks that the Gson from JsonMapper fills private fields, including one declared in a
 * superclass, for a class whose only constructor is private, and writes them back out.
 */
package reflect;

import static org.junit.Assert.assertEquals;

import com.appsflyer.JsonMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectionAccessorTest {
    private static class Base {
        private String name;
    }

    private static final class Item extends Base {
        private int count;

        private Item() {
            count = -1;
        }
    }

    @Test
    public void mapperReadsPrivateFieldsAndConstructor() {
        Item item = JsonMapper.getGson().fromJson("{\"name\":\"gem\",\"count\":3}", Item.class);
        assertEquals("gem", ((Base) item).name);
        assertEquals(3, item.count);
        // The subclass field comes before the inherited one because Gson collects fields from the
        // class itself first and then walks up to its superclasses.
        assertEquals("{\"count\":3,\"name\":\"gem\"}", JsonMapper.getGson().toJson(item));
    }
}
