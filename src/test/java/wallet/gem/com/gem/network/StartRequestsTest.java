/*
 * Calls the app's start-up endpoints through its own Retrofit clients against the BackendStandIn
 * rule, which pointApp in @Before aims the app at before each test. Reads are answered from the
 * state each test gives. Writes are checked by parsing the rule's state back as JSON. The
 * foundation-config test runs FoundationConfigService as Robolectric starts a service, then polls
 * the stored preference, because the service stores its reply later.
 */
package wallet.gem.com.gem.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.gson.Gson;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import wallet.gem.com.gem.api.ApiClient;
import wallet.gem.com.gem.api.ApiService;
import wallet.gem.com.gem.basekt.GEMApplication;
import wallet.gem.com.gem.config.AppConfig;
import wallet.gem.com.gem.main.socket.FoundationConfigApplier;
import wallet.gem.com.gem.main.socket.FoundationConfigService;
import wallet.gem.com.gem.network.awork.RetrofitFactory;
import wallet.gem.com.gem.network.awork.WalletApi;
import wallet.gem.com.gem.network.params.JsonParams;
import wallet.gem.com.gem.testing.BackendStandIn;
import wallet.gem.com.gem.utils.SpUtils;
import wallet.gem.com.gem.welcome.bean.FoundationConfigData;
import wallet.gem.com.gem.welcome.bean.TabShowEntity;

/** The requests the app makes while it starts, against the backend's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartRequestsTest {
    @Rule
    public BackendStandIn backend = new BackendStandIn();

    @Before
    public void pointApp() {
        backend.pointApp();
    }

    @Test
    public void tabShowAnswersWhatTheServerHolds() throws Exception {
        backend.setState("{\"tabs\": {\"android\": {\"dex\": false, \"discover\": true}}}");
        // blockingFirst waits for the single response, and body().getData() unwraps the reply into
        // a TabShowEntity.
        TabShowEntity tabs = RetrofitFactory.create(WalletApi.class)
                .getTabShow(Collections.singletonMap("app_type", "android")).blockingFirst().body().getData();
        assertFalse(tabs.isDex());
        assertTrue(tabs.isDiscover());
    }

    @Test
    public void deviceRegistrationReachesTheServer() throws Exception {
        ApiService service = ApiClient.createService(ApiService.class);
        // Registration and its update are each awaited with toBlocking().first(), so they reach
        // the server in order and the second overwrites the first: the device ends with
        // registrationId r2, not r1.
        service.registerDevice(JsonParams.getInstance().addParam("deviceId", "d1")
                .addParam("registrationId", "r1").buildJ()).toBlocking().first();
        service.updateRegistration(JsonParams.getInstance().addParam("deviceId", "d1")
                .addParam("registrationId", "r2").addParam("jessionId", "s1").buildJ()).toBlocking().first();
        // The writes land under devices.d1 in the rule's state, keyed by deviceId.
        JSONObject device = new JSONObject(backend.state()).getJSONObject("devices").getJSONObject("d1");
        assertEquals("r2", device.getString("registrationId"));
        assertEquals("s1", device.getString("jessionId"));
    }

    @Test
    public void foundationConfigServiceStoresTheConfig() throws Exception {
        backend.setState("{\"foundation\": {\"home_configuration\": {\"Android\": {\"configurations\": [{\"groups\":"
                + " [{\"properties\": [{\"code\": \"create_wallet_jiguan_captcha_switch\", \"value\": \"0\"}]}]}]}}}}");
        fetchFoundationConfig("");
        assertTrue(SpUtils.getString(AppConfig.FOUNDATION_CONFIG_KEY).contains("create_wallet_jiguan_captcha_switch"));
        // The captcha switch value "0" in the config leaves the app's captcha flag off once the
        // stored config is applied.
        assertFalse(GEMApplication.Companion.isCaptchaEnabled());

        // a reply with no configurations is stored, and the next start applies it from there
        backend.setState("{\"foundation\": {\"home_configuration\": {\"Android\": {}}}}");
        // Passing in the config stored by the first fetch makes the wait end only once the second
        // reply has replaced it.
        fetchFoundationConfig(SpUtils.getString(AppConfig.FOUNDATION_CONFIG_KEY));
        // A reply without configurations is stored as an empty JSON object.
        assertEquals("{}", SpUtils.getString(AppConfig.FOUNDATION_CONFIG_KEY));
        // The test passes here only if applying the stored empty object throws nothing.
        FoundationConfigApplier.INSTANCE.applyConfigurations(
                new Gson().fromJson(SpUtils.getString(AppConfig.FOUNDATION_CONFIG_KEY), FoundationConfigData.class));
    }

    /** Starts the service and waits until the stored config is no longer the one given. */
    private static void fetchFoundationConfig(String before) throws InterruptedException {
        // startCommand(0, 1) passes flags 0 and start id 1, the service's first start.
        Robolectric.buildService(FoundationConfigService.class).create().startCommand(0, 1);
        // Up to 100 polls of 50 ms each, idling the main looper so that work posted back can write
        // the preference.
        for (int i = 0; i < 100 && SpUtils.getString(AppConfig.FOUNDATION_CONFIG_KEY).equals(before); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the value changes lets work queued behind the write run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
