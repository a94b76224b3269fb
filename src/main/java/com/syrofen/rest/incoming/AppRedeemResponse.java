package com.syrofen.rest.incoming;

import com.syrofen.megoauth.history.RedeemDataDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The redeemed coins history of the device ("used" of the redeem history reply).
 */
public class AppRedeemResponse {
	public List<RedeemDataDetail> used = new ArrayList<>();
}
