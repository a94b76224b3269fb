package rest.incoming;

import java.util.ArrayList;

import rest.AdCategoryBean;
import rest.AdStatusBean;

/**
 * The ads config (AuthorisedPreference "ads_config", from the authorization reply).
 */
public class EngineConfigResponse {
    public ArrayList<AdStatusBean> configuration;
    public ArrayList<AdCategoryBean> showads;
}
