/*
 * Checks under Robolectric that a long written with putAndCommitKey reads back through getByKey,
 * and that a key never written yields the supplied default.
 */
package ObreFen;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {
    @Test
    public void storesAndReadsBackInTheAppPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.putAndCommitKey(context, "launches", 3L);
        assertEquals(3L, PrefsHelper.getByKey(context, "launches", 0L));
        assertEquals("none", PrefsHelper.getByKey(context, "missing", "none"));
    }
}
