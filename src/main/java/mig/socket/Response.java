/*
 * Callback for a request's outcome, success or error, tagged with its request id.
 */
package mig.socket;

public interface Response 
{
	void onResponseObtained(Object paseres, int resid,boolean isCached_Response);
	void onErrorObtained(String errmsg, int resid);
}
