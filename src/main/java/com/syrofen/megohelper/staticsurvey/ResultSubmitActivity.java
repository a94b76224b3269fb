/*
 * Grades a submitted four-question survey against fixed expected answers and lists the results on
 * screen. onCreate reads the PostSurveyRequest passed in the intent under "valueREquest".
 * setRightAndWrongAnswerHere then sorts each entry into a correct list or a wrong list.
 * setRighttview and setwrongAnswer turn those lists into views. The two lists are shared fields,
 * filled before either view builder reads them.
 */
package com.syrofen.megohelper.staticsurvey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;

import java.util.ArrayList;

public class ResultSubmitActivity extends Activity {
	TextView idattempt,txtheader;
	Intent intent;
	PostSurveyRequest postSurveyRequest;
	LinearLayout dynamictextlinear, linearfirsthalf, dynamictwrongAnswer;
	SubmitResultAdapter submitResultAdapter;
	LinearLayoutManager linearLayoutManager;
	MeHelpSharedPref share;
	ArrayList<String> rightanswerlist, wronganswerlist;
	ArrayList<String> options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resultsubmitfix);
		dynamictextlinear = (LinearLayout) findViewById(R.id.dynamictextlinear);
		dynamictwrongAnswer = (LinearLayout) findViewById(R.id.dynamictwrongAnswer);
		linearfirsthalf = (LinearLayout) findViewById(R.id.linearfirsthalf);
		idattempt = (TextView) findViewById(R.id.idattempt);
		txtheader = (TextView) findViewById(R.id.txtheader);
		
		// The extra must be present and must hold a surveyType list; the grading below
		// dereferences it at once.
		postSurveyRequest = (PostSurveyRequest) getIntent().getSerializableExtra("valueREquest");
		share = MeHelpSharedPref.getInstance(this);
		setRightAndWrongAnswerHere();

	}

	/**
	 * Grades each answered question, by its question id, against the fixed expected answers. Each
	 * entry needs a non-empty answeroption whose first element reads "question:answer"; a skipped
	 * question has no entry and counts as not correct.
	 */
	private void setRightAndWrongAnswerHere() {
		ArrayList<String> answerlist = new ArrayList<>();
		rightanswerlist = new ArrayList<>();
		wronganswerlist = new ArrayList<>();
		answerlist.add("largest railway station");
		answerlist.add("Weekly");
		answerlist.add("The origin and history of technical and scientific terms");
		answerlist.add("Gangtok, Sikkim");
		for (int i = 0; i < postSurveyRequest.surveyType.size(); i++) {
			// questionid is 1-based and is turned into an index into answerlist. For example, "3"
			// gives index 2, "The origin and history of technical and scientific terms". A
			// non-numeric id throws NumberFormatException, and an id outside 1 to 4 throws
			// IndexOutOfBoundsException.
			int k = Integer.parseInt(postSurveyRequest.surveyType.get(i).questionid) - 1;
			String[] parts = postSurveyRequest.surveyType.get(i).answeroption
					.get(0).split(":");
			System.out.println("ResultSubmitActivity.=========" + answerlist.get(k)+"===="+parts[1]);
			// The comparison ignores case and uses only the text after the first colon, so
			// "2:weekly" matches "Weekly".
			if (answerlist.get(k).equalsIgnoreCase(parts[1])) {
				rightanswerlist
						.add(postSurveyRequest.surveyType.get(i).answeroption
								.get(0));
			} else {
				// The expected answer is appended as a third colon-separated field, so
				// setwrongAnswer can show the given and expected answers side by side.
				wronganswerlist
						.add(postSurveyRequest.surveyType.get(i).answeroption
								.get(0)
								+ ":" + answerlist.get(k));

			}
		}
		// Both lists are complete at this point, so the score and the rows reflect every graded
		// entry.
		setRighttview();
		setwrongAnswer();
	}

	private void setRighttview() {
		String mainheader;
		String attemptstr;
		String attemptstr1 = "You got " + postSurveyRequest.surveyType.size()
				+ " out of 4 correct on the first attempt";
		// Two or fewer correct out of four counts as a fail and shows the retake header on a red
		// band. For example, 2 fails while 3 shows only the count.
		if (rightanswerlist.size() <= 2) {
			mainheader="you did'nt pass the assessment Please take the test again after little more prepration";
		 attemptstr = "You got " + rightanswerlist.size()
				+ " out of 4 correct on the first attempt";
		 txtheader.setText(mainheader);
		 linearfirsthalf.setBackgroundColor(getResources().getColor(R.color.megohelp_red));
		}else{
			attemptstr = "You got " + rightanswerlist.size()
					+ " out of 4 correct on the first attempt";
		}
		idattempt.setText(attemptstr);
	
		// Each correct entry becomes a vertical block holding the question and its answer in
		// green. It is split on ":" again, so parts[1] must exist.
		for (int i = 0; i < rightanswerlist.size(); i++) {

			TextView txt = new TextView(this);
			TextView txt1 = new TextView(this);
			LinearLayout layout = new LinearLayout(this);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			layout.setOrientation(LinearLayout.VERTICAL);
			String[] parts = rightanswerlist.get(i).split(":");
			System.out.println("ResultSubmitActivity.setRighttview>>"+parts.length+">>>>"+parts[0]+"===="+parts[1]);
			txt.setText("Q." + parts[0]);
			txt1.setText("A." + parts[1]);
			txt1.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color1));
			txt1.setTextColor(getResources().getColor(R.color.megohelp_green));
			layout.addView(txt);
			layout.addView(txt1);
			txt.setTextSize(18.0f);
			dynamictextlinear.addView(layout);
		}
	}

	private void setwrongAnswer() {
		for (int n = 0; n < wronganswerlist.size(); n++) {
			// parts[0] is the question, parts[1] is the submitted answer shown in red, and
			// parts[2] is the expected answer shown in green.
			String[] parts = wronganswerlist.get(n).split(":");
			TextView txt = new TextView(this);
			TextView txt1 = new TextView(this);
			TextView txt2 = new TextView(this);
			LinearLayout layout = new LinearLayout(this);
			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			layout.setOrientation(LinearLayout.VERTICAL);
			txt.setText("Q." + parts[0]);
			txt1.setText("A." + parts[1]);
			txt2.setText("A." + parts[2]);
			txt1.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color1));
			txt1.setTextColor(getResources().getColor(R.color.megohelp_red));
			txt2.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color1));
			txt2.setTextColor(getResources().getColor(R.color.megohelp_green));
			layout.addView(txt);
			layout.addView(txt1);
			layout.addView(txt2);
			txt.setTextSize(18.0f);
			dynamictwrongAnswer.addView(layout);
		}
	}

	/**
	 * Builds the four fixed place options, removes the one equal to answer (ignoring case) and
	 * returns the first one left. For example, "Junagarh, Gujarat" yields "Diphu, Assam", while
	 * any other input yields "Junagarh, Gujarat".
	 */
	private String setWrongQuestionAnswer(String answer) {
		ArrayList<String> options = new ArrayList<>();
		options.add("Junagarh, Gujarat");
		options.add("Diphu, Assam");
		options.add("Kohima, Nagaland");
		options.add("Gangtok, Sikkim");
		for (int j = 0; j < options.size(); j++) {
			if (answer.equalsIgnoreCase(options.get(j))) {
				options.remove(j);
			}
		}
		return options.get(0);
	}

}
