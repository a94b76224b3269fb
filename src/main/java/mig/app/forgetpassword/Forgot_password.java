package mig.app.forgetpassword;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import mig.app.forgetpassword.bean.Security_Request;
import mig.app.forgetpassword.bean.Security_Response;
import mig.app.forgetpassword.bean.Send_OTP_REQUEST;
import mig.app.forgetpassword.bean.Send_OTP_Response;
import mig.app.forgetpassword.bean.Update_password_request;
import mig.app.forgetpassword.bean.Validate_Otp_Response;
import mig.app.forgetpassword.bean.Validating_OTP_Request;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.screenLock.LockerShared;
import mig.socket.Response;
import mig.socket.RestApiController;

/**
 * Forgot password, opened from the unlock page's menu. The user proves who he is by a code mailed
 * to the registered e-mail (SendOTP, then ValidateOTP) or by the answer to his security question
 * (ValidateSecurity), then sets a new PIN: stored as the setup screen stores it (DataHandler and
 * LockerShared) and sent to the server (UpdateCredentials). Request ids are RestApiController's
 * OTPRE, VAOT, SERE and UPRE; a reply passes when its "status" is "1", "true" or "success".
 */
public class Forgot_password extends Activity implements Response {

    private DataHandler dataHandler;
    private String email;
    private String[] questions;
    private EditText otp, answer, newPin, confirmPin;
    private Spinner question;
    private View verifyLayout, resetLayout, progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        dataHandler = new DataHandler(this);
        email = dataHandler.getEmailLogined(this);
        questions = getResources().getStringArray(R.array.sequrity_question);

        otp = (EditText) findViewById(R.id.forgot_password_otp);
        answer = (EditText) findViewById(R.id.forgot_password_answer);
        newPin = (EditText) findViewById(R.id.forgot_password_new_pin);
        confirmPin = (EditText) findViewById(R.id.forgot_password_confirm_pin);
        question = (Spinner) findViewById(R.id.forgot_password_question);
        verifyLayout = findViewById(R.id.forgot_password_verify);
        resetLayout = findViewById(R.id.forgot_password_reset);
        progress = findViewById(R.id.forgot_password_progress);

        ((TextView) findViewById(R.id.forgot_password_email)).setText(TextUtils.isEmpty(email)
                ? getString(R.string.forgot_password_no_email) : getString(R.string.forgot_password_email, email));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, questions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        question.setAdapter(adapter);
        // Setup saves the spinner position, 1 for the first question (0 is its "pick one" row).
        int saved = dataHandler.getSavedQuestion(this);
        if (saved > 0 && saved <= questions.length) {
            question.setSelection(saved - 1);
        }
    }

    public void onClickSendOtp(View v) {
        if (TextUtils.isEmpty(email)) {
            toast(getString(R.string.forgot_password_no_email));
            return;
        }
        Send_OTP_REQUEST request = new Send_OTP_REQUEST(this);
        request.email = email;
        controller(RestApiController.OTPRE).makemebasedRequest(request);
    }

    public void onClickVerifyOtp(View v) {
        String code = otp.getText().toString().trim();
        if (TextUtils.isEmpty(email) || code.length() == 0) {
            toast(getString(R.string.forgot_password_enter_code));
            return;
        }
        Validating_OTP_Request request = new Validating_OTP_Request(this);
        request.email = email;
        request.otpcode = code;
        controller(RestApiController.VAOT).makemebasedRequest(request);
    }

    public void onClickCheckAnswer(View v) {
        String text = answer.getText().toString().trim();
        if (text.length() == 0) {
            toast(getString(R.string.forgot_password_enter_answer));
            return;
        }
        int position = question.getSelectedItemPosition();
        Security_Request request = new Security_Request(this);
        request.email = email;
        request.question_id = String.valueOf(position + 1);
        request.security_question = questions[position];
        request.security_answer = text;
        controller(RestApiController.SERE).makemebasedRequest(request);
    }

    /** Stores the new PIN at once, then tells the server; either reply opens the unlock page. */
    public void onClickSavePin(View v) {
        String pin = newPin.getText().toString();
        if (pin.length() < 4) {
            toast(getString(R.string.forgot_password_pin_short));
            return;
        }
        if (!pin.equals(confirmPin.getText().toString())) {
            toast(getString(R.string.forgot_password_pin_mismatch));
            return;
        }
        dataHandler.setDefaultLock(this, "pin");
        dataHandler.setPrimaryPIN(this, pin);
        LockerShared.setString(this, pin, "sl_saved_pin", "forgot password");
        LockerShared.setWhichPswd(this, "pin");

        Update_password_request request = new Update_password_request(this);
        request.email = email;
        request.pin = pin;
        String pattern = dataHandler.getPrimaryPattern(this);
        request.pattern = "no data".equals(pattern) ? "" : pattern;
        controller(RestApiController.UPRE).makemebasedRequest(request);
    }

    private RestApiController controller(int id) {
        progress.setVisibility(View.VISIBLE);
        return new RestApiController(this, this, id, false);
    }

    @Override
    public void onResponseObtained(Object response, int resid, boolean isCached_Response) {
        progress.setVisibility(View.GONE);
        Gson gson = new Gson();
        String json = String.valueOf(response);
        if (resid == RestApiController.OTPRE) {
            Send_OTP_Response reply = gson.fromJson(json, Send_OTP_Response.class);
            toast(passed(reply.status) ? getString(R.string.forgot_password_code_sent, email) : failure(reply.msg));
        } else if (resid == RestApiController.VAOT) {
            Validate_Otp_Response reply = gson.fromJson(json, Validate_Otp_Response.class);
            verified(passed(reply.status), reply.msg);
        } else if (resid == RestApiController.SERE) {
            verified(passed(gson.fromJson(json, Security_Response.class).status), null);
        } else if (resid == RestApiController.UPRE) {
            openUnlockPage(true);
        }
    }

    @Override
    public void onErrorObtained(String errmsg, int resid) {
        progress.setVisibility(View.GONE);
        if (resid == RestApiController.UPRE) {
            openUnlockPage(true);
        } else if (!"noconnection".equals(errmsg)) {
            // RestClient has already said "No Internet Connection" itself.
            toast(getString(R.string.forgot_password_failed));
        }
    }

    private static boolean passed(String status) {
        return "1".equals(status) || "true".equalsIgnoreCase(status) || "success".equalsIgnoreCase(status);
    }

    private String failure(String msg) {
        return TextUtils.isEmpty(msg) ? getString(R.string.forgot_password_not_verified) : msg;
    }

    private void verified(boolean ok, String msg) {
        if (ok) {
            verifyLayout.setVisibility(View.GONE);
            resetLayout.setVisibility(View.VISIBLE);
        } else {
            toast(failure(msg));
        }
    }

    /** The unlock page finished itself when it opened this screen, so Back leads there too. */
    @Override
    public void onBackPressed() {
        openUnlockPage(false);
    }

    private void openUnlockPage(boolean changed) {
        if (changed) {
            toast(getString(R.string.forgot_password_changed));
        }
        Intent intent = new Intent(this, V2_Password_Page_New.class);
        intent.putExtra("data", "1");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
