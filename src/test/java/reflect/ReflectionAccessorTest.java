package reflect;

import static org.junit.Assert.assertEquals;

import com.appsflyer.r2eGC4J_evvalix_2;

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
        Item item = r2eGC4J_evvalix_2.FA1wQ0L_evvalix().fromJson("{\"name\":\"gem\",\"count\":3}", Item.class);
        assertEquals("gem", ((Base) item).name);
        assertEquals(3, item.count);
        assertEquals("{\"count\":3,\"name\":\"gem\"}", r2eGC4J_evvalix_2.FA1wQ0L_evvalix().toJson(item));
    }
}
