package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.R;
import com.syrofen.rest.AuthController;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** The stub server (stubs/server) started as its own process, with the app's host setting pointed at it. */
public final class Stub implements AutoCloseable {
    public final String base;
    private final Process process;

    private Stub(Process process, String base) {
        this.process = process;
        this.base = base;
        System.setProperty("mego.gethost", base + "host_manager/HostName/GetHostName");
        System.setProperty("applock.host", base);
        System.setProperty("dropbox.host", base + "dropbox/");
    }

    public static Stub start() throws IOException {
        return start("stubs/server/data");
    }

    public static Stub start(String dataFolder) throws IOException {
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", "target/stub-classes", "stubserver.StubServer", "0", dataFolder).redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line = out.readLine();
        if (line == null || !line.startsWith("stub server on ")) {
            process.destroy();
            throw new IOException("the stub server did not start: " + line);
        }
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (IOException ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        return new Stub(process, line.substring("stub server on ".length()));
    }

    /** A stub whose data file has one text replaced. */
    public static Stub changed(String file, String from, String to) throws IOException {
        File data = Files.createTempDirectory("stub-data").toFile();
        for (File each : new File("stubs/server/data").listFiles()) {
            Files.copy(each.toPath(), new File(data, each.getName()).toPath());
        }
        String text = new String(Files.readAllBytes(new File(data, file).toPath()), StandardCharsets.UTF_8);
        if (!text.contains(from)) {
            throw new AssertionError(file + " holds no " + from);
        }
        Files.write(new File(data, file).toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
        return start(data.getPath());
    }

    /** What the stub kept, as it lists it at GET path (analytics, mail, feedbacks). */
    public String kept(String path) {
        try (InputStream in = new URL(base + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() {
        process.destroy();
    }

    /** Runs the main looper until done holds (replies arrive on it), for 20 s at most. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What MainActivity does at start: its configuration into AuthorisedPreference, then the SDK. */
    public static MegoAuthorizer authorize(Application app, IAuthorized listener) {
        AuthorisedPreference store = new AuthorisedPreference(app);
        store.setString("appid", app.getString(R.string.appId));
        store.setString("secretkey", app.getString(R.string.appSecret));
        store.setString("devid", app.getString(R.string.devId));
        store.setString("dynamic_link", "https://betamevogethost.syrofen.com/host_manager/HostName/GetHostName");
        AuthController.setHostMode(true);
        MegoAuthorizer authorizer = new MegoAuthorizer(app);
        authorizer.initializeSdk();
        authorizer.register(listener);
        return authorizer;
    }

    /** The device as the SDK reads it (phone state granted, this IMEI), authorized at the stub. */
    public static void authorized(Application app, String imei) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei(imei);
        Answer answer = new Answer();
        authorize(app, answer);
        await(() -> answer.calls > 0);
    }

    /** Records the one answer an IAuthorized gets. */
    public static final class Answer implements IAuthorized {
        public String meward, token, installed, error;
        public int calls;

        @Override
        public void onSucessAuthorization(String mewardId, String tokenKey, String installedDate) {
            meward = mewardId;
            token = tokenKey;
            installed = installedDate;
            calls++;
        }

        @Override
        public void onFailureAuthorization(String error) {
            this.error = error;
            calls++;
        }
    }
}
