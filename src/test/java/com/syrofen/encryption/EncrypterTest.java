package com.syrofen.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.syrofen.megoauth.AuthMewardUpdater;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The auth preference store and the encryption of server values. */
@RunWith(RobolectricTestRunner.class)
public class EncrypterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void zoneValuesAreEncryptedOnlyWhereTheZoneSaysSo() {
        new AuthorisedPreference(app).setString(AuthorisedPreference.MegoUserEncryption_KEY, "1");
        String secret = Encrypter.encryptString(app, "user@example.com", Encrypter.MEGOUSER);
        assertNotEquals("user@example.com", secret);
        assertEquals("user@example.com", Encrypter.decryptString(app, secret, Encrypter.MEGOUSER));
        assertNotEquals(secret, Encrypter.encrypt(app, "user@example.com"));

        assertEquals("plain", Encrypter.encryptString(app, "plain", Encrypter.MEGOPRO));
        assertNull(Encrypter.encryptString(app, "plain", Encrypter.MEGOPUBLISH));
        assertEquals("not encrypted", Encrypter.decrypt(app, "not encrypted"));
        assertEquals("", Encrypter.encrypt(app, null));
    }

    @Test
    public void aNewTokenClearsTheHistoryAndTellsTheListeners() {
        AuthorisedPreference preference = new AuthorisedPreference(app);
        final List<String> changes = new ArrayList<>();
        AuthMewardUpdater.getInstance().register((meward, token) -> changes.add(meward + "/" + token));
        preference.setMewardId("MW100001");
        preference.setString(AuthorisedPreference.EARNDATA, "{\"data\":[]}");

        preference.setTokenKey("token-1");
        assertEquals("", preference.getString(AuthorisedPreference.EARNDATA));
        preference.setString(AuthorisedPreference.EARNDATA, "{\"data\":[]}");
        preference.setTokenKey("token-1");
        assertEquals("{\"data\":[]}", preference.getString(AuthorisedPreference.EARNDATA));
        assertEquals("[MW100001/token-1]", changes.toString());
    }
}
