package com.syrofen.megoauth;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes a change of the authorized user (AuthorisedPreference.setTokenKey) on to every
 * registered IUpdateChange.
 */
public class AuthMewardUpdater {

    private static AuthMewardUpdater updater;
    private final List<IUpdateChange> listeners = new ArrayList<>();

    public static AuthMewardUpdater getInstance() {
        if (updater == null) {
            updater = new AuthMewardUpdater();
        }
        return updater;
    }

    public void register(IUpdateChange listener) {
        listeners.add(listener);
    }

    public void userChanged(String mewardId, String tokenKey) {
        for (IUpdateChange listener : new ArrayList<>(listeners)) {
            listener.onUserChange(mewardId, tokenKey);
        }
    }
}
