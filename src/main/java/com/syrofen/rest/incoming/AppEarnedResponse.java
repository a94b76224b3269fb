package com.syrofen.rest.incoming;

import com.syrofen.megoauth.history.AppEarnedData;

import java.util.ArrayList;
import java.util.List;

/**
 * The earned coins history of the device ("data" of the earn history reply).
 */
public class AppEarnedResponse {
	public List<AppEarnedData> data = new ArrayList<>();
}
