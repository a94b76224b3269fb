package mig.privatemask;

import static mig.app.gallery.AppStartTest.answer;
import static mig.app.gallery.AppStartTest.next;
import static mig.app.gallery.AppStartTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.screenLock.LockerShared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import testsupport.WithStub;
import testsupport.SignedIn;

/** The calculator disguise and the hidden icon, from the main menu's hide zone. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMaskTest extends WithStub {

    private Application app;
    private DataHandler data;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        data = SignedIn.user(app);
    }

    private String launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        return found.get(0).activityInfo.name;
    }

    private PrivateMaskAll hideZone() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        ShadowLooper.idleMainLooper();
        opened(menu);
        menu.onClickHideZone(null);
        return next(menu, PrivateMaskAll.class);
    }

    /** Presses the calculator's keys: digits, + and =. */
    private static void press(Activity calculator, String keys) {
        String[] digits = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        for (char key : keys.toCharArray()) {
            String name = key == '=' ? "ll_equalBtn" : key == '+' ? "ll_plusBtn" : key == 'C' ? "ll_clearBtn"
                    : key == 'E' ? "ll_erassBtn" : key == '.' ? "ll_pointBtn11" : "ll_" + digits[key - '0'] + "Btn";
            calculator.findViewById(calculator.getResources().getIdentifier(name, "id", calculator.getPackageName())).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCalculatorDisguiseIsSetUpWorksOpensTheUnlockPageAndIsTakenOff() {
        PrivateMaskAll zone = hideZone();
        zone.findViewById(R.id.mask_btn).performClick();
        PrivateMaskStatus status = next(zone, PrivateMaskStatus.class);
        status.findViewById(R.id.calculatormask).performClick();
        assertTrue(DataHandler.getPrivateMAskEnable(app));
        CalculatorActivity setup = next(status, CalculatorActivity.class);

        // the secret entered twice switches the launcher to the calculator
        press(setup, "13579=");
        press(setup, "13579=");
        answer(true);
        assertEquals("13579", DataHandler.getPrivateMAskPass(app));
        assertEquals("mig.app.gallery.MainAliasActivity", launcher());
        assertTrue(setup.isFinishing());

        // a working calculator, whose secret entry opens the unlock page
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        press(calculator, "12+30=");
        assertEquals("= 42.0", ((TextView) calculator.findViewById(R.id.resultText)).getText().toString());
        assertNull(opened(calculator));
        press(calculator, "C13579=");
        Intent unlock = opened(calculator);
        assertEquals(V2_Password_Page_New.class.getName(), unlock.getComponent().getClassName());
        assertEquals("1", unlock.getStringExtra("data"));

        // "no mask" puts the app's own launcher back
        status = Robolectric.buildActivity(PrivateMaskStatus.class).setup().get();
        assertTrue(status.findViewById(R.id.calculatormask).isSelected());
        status.findViewById(R.id.nomask).performClick();
        answer(true);
        assertFalse(DataHandler.getPrivateMAskEnable(app));
        assertEquals("NA", DataHandler.getPrivateMAskPass(app));
        assertEquals("mig.app.gallery.MainActivity", launcher());
    }

    @Test
    public void theCalculatorWorksOnWhatIsShownAfterAnEraseAndTakesOnePointAndTwelveDigitsANumber() {
        DataHandler.setPrivateMaskEnable(app, true);
        DataHandler.setPrivateMaskPass(app, "13579");
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        TextView shown = calculator.findViewById(R.id.inputStringText);
        TextView result = calculator.findViewById(R.id.resultText);
        press(calculator, "12+30E=");
        assertEquals("= 15.0", result.getText().toString());
        press(calculator, "C1.5.2+1=");
        assertEquals("1.52 + 1", shown.getText().toString());
        assertEquals("= 2.52", result.getText().toString());
        press(calculator, "C10000000000000");
        assertEquals("100000000000", shown.getText().toString());
    }

    @Test
    public void aSecondSecretThatDiffersIsRefusedAndLeavesGuestModeAlone() {
        LockerShared.setIsLoginedGuest(app, true);
        DataHandler.setPrivateMaskEnable(app, true);
        CalculatorActivity setup = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        press(setup, "1357=");
        assertEquals("1357", ((TextView) setup.findViewById(R.id.inputStringText)).getText().toString());
        press(setup, "9=");
        press(setup, "24680=");
        answer(true);
        assertTrue(DataHandler.getPrivateMAskEnable(app));
        assertFalse(DataHandler.getPrivateMAskPass(app).equals("13579"));
        assertEquals("mig.app.gallery.MainActivity", launcher());
        assertTrue(LockerShared.getIsLoginedGuest(app));
        assertEquals("", ((TextView) setup.findViewById(R.id.inputStringText)).getText().toString());
    }

    @Test
    public void theHiddenIconIsSwitchedOnAndOffAndKeepsTheMaskAway() {
        PrivateMaskAll zone = hideZone();
        zone.findViewById(R.id.apps_btn).performClick();
        HideApplockIcon hide = next(zone, HideApplockIcon.class);
        CompoundButton hidden = hide.findViewById(R.id.switch1);
        hidden.performClick();
        answer(false);
        assertFalse(hidden.isChecked());
        assertFalse(data.getIsHideLock(app));
        hidden.performClick();
        answer(true);
        assertTrue(data.getIsHideLock(app));

        zone.findViewById(R.id.mask_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(opened(zone));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        hidden.performClick();
        answer(true);
        assertFalse(data.getIsHideLock(app));
    }
}
