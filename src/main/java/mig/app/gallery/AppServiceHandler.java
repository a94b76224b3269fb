package mig.app.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AppServiceHandler {

    public static void startLockService(Context c, String code) {

        try {
            Lockservice.startLockService(c, code);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {


            }
        } catch (Exception e) {
        }

    }

    public static void stopLockService1(Context c) {

        try {
            Intent i1 = new Intent(c, Lockservice.class);
            c.stopService(i1);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

            }

        } catch (Exception e) {
        }

    }

    public static void stopLockService2(Context c) {

        try {
            Intent i2 = new Intent(c, Lockservice.class);
            c.stopService(i2);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

            }

        } catch (Exception e) {
        }
    }

    public static void startLockService2(Context c) {

        try {
            Lockservice.startLockService(c, "2");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {}
        } catch (Exception e) {
        }
    }

    public static void startLocationService(Context c) {
        try {

        } catch (Exception e) {
        }
    }

    public static void stopLocationService(Context c) {
        try {
            System.out.println("Remote AppService Hanlder Remove Location Lock");

        } catch (Exception e) {
        }
    }

    public static void startLocationService2(Context c) {
        try {
            System.out.println("Remote AppService Hanlder Add Location Lock");

        } catch (Exception e) {
        }
    }

    public static void stopLocationService2(Context c) {
        try {
            System.out.println("Remote AppService Hanlder Remove Location Lock");
        } catch (Exception e) {
        }
    }

    public static void startStealthService(Context c) {
        try {

        } catch (Exception e) {
        }
    }

    public static void stopStealthService(Context c) {
        try {

        } catch (Exception e) {
        }
    }

    public static void startStealthService2(Context c) {
        try {

        } catch (Exception e) {
        }
    }

    public static void stopStealthService2(Context c) {
        try {

        } catch (Exception e) {
        }
    }
}
