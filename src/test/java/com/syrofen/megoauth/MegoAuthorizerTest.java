package com.syrofen.megoauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.outgoing.UpdateAuthorizationRequest;
import com.syrofen.update.Broadcast;
import com.syrofen.update.UpdateActivity;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Stub;
import testsupport.WithStub;

/** Device authorization, update authorization, the forced update. */
@RunWith(RobolectricTestRunner.class)
public class MegoAuthorizerTest extends WithStub {

    private Application app;

    @Before
    public void setUp() {
        System.setProperty("mego.gethost", stub.base + "host_manager/HostName/GetHostName");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei("356938035643809");
    }

    @Test
    public void authorizesTheDeviceAndKeepsTheKeys() {
        Stub.Answer answer = new Stub.Answer();
        Stub.authorize(app, answer);
        Stub.await(() -> answer.calls > 0);

        assertNull(answer.error);
        AuthorisedPreference preference = new AuthorisedPreference(app);
        assertTrue(answer.meward.startsWith("MW"));
        assertEquals(preference.getMewardId(), answer.meward);
        assertEquals(preference.getTokenKey(), answer.token);
        assertEquals(preference.getInstalledDate(), answer.installed);
        assertEquals(stub.base, preference.getString("unifiedkey"));
        assertEquals(stub.base + "MasterService/syrofen", AuthController.AUTH_URL);
        assertEquals(0, preference.getThemeId());
        assertTrue(preference.getString("ads_config").contains("\"showads\""));
        assertEquals(3, preference.getPageType());

        // the same device gets the same id; a later registration hears at once
        Stub.Answer again = new Stub.Answer();
        Stub.authorize(app, again);
        Stub.await(() -> again.calls > 0);
        assertEquals(answer.meward, again.meward);
        Stub.Answer late = new Stub.Answer();
        new MegoAuthorizer(app).register(late);
        assertEquals(again.token, late.token);
        assertEquals(1, answer.calls);
    }

    @Test
    public void failsWhenTheServerIsDown() throws Exception {
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("mego.gethost", "http://127.0.0.1:" + closed + "/host_manager/HostName/GetHostName");
        Stub.Answer answer = new Stub.Answer();
        Stub.authorize(app, answer);
        Stub.await(() -> answer.calls > 0);
        assertNotNull(answer.error);
        assertNull(answer.meward);
    }

    @Test
    public void failsWhenTheServerRefusesTheApp() {
        Stub.Answer answer = new Stub.Answer();
        AuthController.setHostMode(true);
        new AuthorisedPreference(app).setString("appid", "another-app");
        MegoAuthorizer authorizer = new MegoAuthorizer(app);
        authorizer.initializeSdk();
        authorizer.register(answer);
        Stub.await(() -> answer.calls > 0);
        assertNotNull(answer.error);
    }

    @Test
    public void updateAuthorizationSendsTheDevicesNewData() {
        Stub.Answer answer = new Stub.Answer();
        Stub.authorize(app, answer);
        Stub.await(() -> answer.calls > 0);

        new Broadcast().updateAuthorizationRequest(app);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(MegoAuthorizer.isUpdateAuth);
        assertTrue(new AuthorisedPreference(app).getString("mac_id").length() > 0);

        final Object[] reply = new Object[1];
        new AuthController(app, new AuthResponse() {
            @Override
            public void onResponseObtained(Object response, int type, boolean cached) {
                reply[0] = response;
            }

            @Override
            public void onErrorObtained(String error, int type) {
                reply[0] = "error " + error;
            }
        }, 102).makeAuthorizationUpdateRequest(new UpdateAuthorizationRequest(app));
        Stub.await(() -> reply[0] != null);
        assertTrue(reply[0].toString().contains("updated"));
    }

    @Test
    public void anOlderVersionOpensTheUpdateScreen() throws Exception {
        File data = Files.createTempDirectory("stub-data").toFile();
        for (File file : new File("stubs/server/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        String auth = new String(Files.readAllBytes(new File(data, "auth.json").toPath()), StandardCharsets.UTF_8);
        Files.write(new File(data, "auth.json").toPath(), auth.replace("\"min_version\": \"1.0\"", "\"min_version\": \"2.0\"").getBytes(StandardCharsets.UTF_8));
        try (Stub newer = Stub.start(data.getPath())) {
            Stub.Answer answer = new Stub.Answer();
            Stub.authorize(app, answer);
            Stub.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent update = shadowOf(app).getNextStartedActivity();
            assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
            assertEquals("market://details?id=mig.app.gallery", update.getStringExtra("link"));
            assertEquals(0, answer.calls);

            UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
            screen.findViewById(R.id.btn_update).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("market://details?id=mig.app.gallery", opened.getDataString());
        }
    }
}
