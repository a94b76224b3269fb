package mig.breakin;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import java.util.List;
import java.util.Locale;

import mig.app.galleryv2.DataHandler;

/**
 * Keeps the city the phone is in, for the names of break-in photos: takes the last known location
 * and any new one while it runs, and stores its city (Geocoder) where DataHandler.getLocationCity
 * reads it. Without the location permission or a location it stores nothing.
 */
public class LocationManagerService extends Service implements LocationListener {

    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            Location last = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                onLocationChanged(last);
            }
            String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.PASSIVE_PROVIDER;
            locationManager.requestLocationUpdates(provider, 60000, 100, this);
        } catch (SecurityException e) {
            // no location permission
        } catch (IllegalArgumentException e) {
            // no such provider on this device
        }
        return START_NOT_STICKY;
    }

    /** The Geocoder may go to the network, so the city is looked up off the main thread. */
    @Override
    public void onLocationChanged(final Location location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = new Geocoder(LocationManagerService.this, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        String city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
                        if (city != null) {
                            DataHandler.setLocationCity(LocationManagerService.this, city);
                        }
                    }
                } catch (Exception e) {
                    // no geocoder answer: the city stays as it was
                }
            }
        }).start();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
