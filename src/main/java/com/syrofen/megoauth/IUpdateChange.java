package com.syrofen.megoauth;

/**
 * Told when the authorized user changes (a new token key was stored).
 */
public interface IUpdateChange {
    void onUserChange(String mewardid, String userid);
}
