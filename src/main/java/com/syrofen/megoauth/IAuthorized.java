package com.syrofen.megoauth;

/**
 * Told once per registration how the device's authorization ended (MegoAuthorizer.register).
 */
public interface IAuthorized {
    void onSucessAuthorization(String mewardId, String tokenKey, String installedDate);

    void onFailureAuthorization(String error);
}
