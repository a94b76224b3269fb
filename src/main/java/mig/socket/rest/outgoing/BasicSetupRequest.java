/*
 * Request body whose action is "UnregisterUpdation", serialized by RestClient's Gson. Each string
 * field defaults to "NA", except action and type. The constructor reads the stored meward id and
 * token key from AuthorisedPreference. It then replaces mewardid, tokenkey, registrationmode and
 * anonymous_email with Encrypter output. All other fields keep their defaults.
 */
package mig.socket.rest.outgoing;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthorisedPreference;

public final class BasicSetupRequest 
{
    @Expose @SerializedName("action")
    public String action="UnregisterUpdation";


	@Expose @SerializedName("firstname")
	public String firstname="NA";

	@Expose @SerializedName("lastname")
	public String lastname="NA";

	@Expose @SerializedName("channel")
	public String channel="NA";

	@Expose @SerializedName("anonymous_email")
	public String anonymous_email="NA";

	@Expose @SerializedName("password")
	public String password="NA";

	@Expose @SerializedName("agegroup")
	public String agegroup="NA";

	@Expose @SerializedName("gender")
	public String gender="NA";

	@Expose @SerializedName("mewardid")
	public String mewardid="NA";

	@Expose @SerializedName("tokenkey")
	public String tokenkey="NA";

	@Expose @SerializedName("type")
	public String type="Registration";

    @Expose @SerializedName("user_type")
    public String user_type = "NA";
    
    @Expose @SerializedName("registrationmode")
    public String registrationmode = "NA";

    @Expose @SerializedName("encript_email")
    public String encript_email = "NA";


	public BasicSetupRequest(Context context, String email_id)
    {
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(
				context);

		Encrypter.encrypt(context, authorisedPreference.getMewardId());
		mewardid = Encrypter.encrypt(context, authorisedPreference.getMewardId());
		tokenkey = Encrypter.encrypt(context, authorisedPreference.getTokenKey());
		System.out.println("BasicSetupRequest.BasicSetupRequest check value cal main auth");
		// The mode sent is the encrypted form of the literal "email".
		registrationmode = Encrypter.encrypt(context, "email");
		// The caller's email is stored only in encrypted form. encript_email stays "NA".
		anonymous_email = Encrypter.encrypt(context, email_id);
    }

}
