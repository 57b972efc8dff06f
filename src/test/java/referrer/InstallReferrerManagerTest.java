/*
 * Checks that InstallReferrerManager passes nothing to its listener while no referrer is set. Once
 * InstallReferrerClient has one, a second init call hands it to the listener and makes it the
 * value of getInstallReferrer.
 */
package referrer;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.installreferrer.api.InstallReferrerClient;
import com.appsflyer.ObreFen_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerManagerTest {
    @Test
    public void referrerIsStoredAndHandedToTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        ObreFen_2.ZalsaTra(app);
        List<String> heard = new ArrayList<>();
        InstallReferrerManager manager = InstallReferrerManager.getInstance();
        manager.setListener(heard::add);

        manager.init(app);
        assertEquals(List.of(), heard);

        // The referrer is set before the second init, so that call reads it and passes it to the
        // listener once, as the exact one-element list shows.
        InstallReferrerClient.setReferrer("utm_source=ads&utm_campaign=spring");
        manager.init(app);
        assertEquals(List.of("utm_source=ads&utm_campaign=spring"), heard);
        assertEquals("utm_source=ads&utm_campaign=spring", manager.getInstallReferrer());
    }
}
