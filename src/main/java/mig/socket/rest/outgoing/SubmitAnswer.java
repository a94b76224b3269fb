/*
 * One security question and its answer inside CreatePasswordRequest's submit_answer list. All
 * three fields are serialized under their @SerializedName keys.
 */
package mig.socket.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitAnswer {
	@Expose @SerializedName("security_question_id")
	public int security_question_id;

	@Expose @SerializedName("security_question")
	public String security_question ;

	@Expose @SerializedName("security_answer")
	public String security_answer ="security_answer";
}
