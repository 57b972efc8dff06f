package fenriVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.appsflyer.ad.AdSdkFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ObreFen.SdkConfig;

/** The offer wall, started with the ad layer from the SDK config's account, opens and answers a balance. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallManagerTest {
    private final List<String> heard = new ArrayList<>();

    @Test
    public void offerWallOpensAndAnswersTheBalance() {
        // account id and key under hidden keys, and the offer wall's id, are all "" here
        SdkConfig.setConversionData(Collections.singletonMap("", "account-1"));
        AdSdkFacade.getInstance().init(RuntimeEnvironment.getApplication());
        AdSdkFacade.getInstance().setOfferWallListener(new OfferWallListener() {
            @Override public void onSuccess(String message) { heard.add("balance " + message); }
            @Override public void onError(String message) { heard.add("error " + message); }
        });

        AdSdkFacade.getInstance().openOfferWall("", true);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AdSdkFacade.getInstance().queryCurrencyBalance("");
        assertEquals(List.of("balance 0"), heard);
    }
}
