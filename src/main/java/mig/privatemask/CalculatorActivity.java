/*
 * Runs a four-function calculator screen that also gates a password page. When the mask enable
 * flag is set and a passcode is stored, two things open V2_Password_Page_New and close the
 * calculator: typing that passcode and pressing "=", or pressing "=" three times in a row without
 * the result changing. Each keypress is kept as an entry in a list of digits, points and
 * space-wrapped operators. getExpFromStack joins that list into both the display and the
 * expression string, and evaluate then computes the expression with an operator stack and a value
 * stack. When the flag is set but no passcode is stored, only digit keys work, and "=" runs a
 * two-step set-and-confirm of a five-character passcode through handleEqual. Every finish also
 * calls MainMenu.setFalse.
 */
package mig.privatemask;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Stack;

import mig.Utility.Utility;
import mig.app.gallery.R;
import mig.app.gallery.V2_Password_Page_New;
import mig.app.galleryv2.DataHandler;
import mig.app.galleryv2.MainMenu;
import mig.app.screenLock.LockerShared;
import mig.guestzone.GuestDisableDialog;

/**
 * Implements MainView so that MainPresenterImpl can be built with this activity as its view.
 */
public class CalculatorActivity extends Activity implements View.OnClickListener,
		MainView {
	private LinearLayout ll_clearBtn;
	private LinearLayout ll_erassBtn, ll_equalBtn, ll_txt, ll_txt_head;
	private TextView ll_multiBtn, ll_divBtn, ll_sevenBtn, ll_eightBtn,
			ll_nineBtn, ll_minusBtn, ll_fourBtn, ll_fiveBtn, ll_sixBtn,
			ll_plusBtn, ll_oneBtn, ll_twoBtn, ll_threeBtn, ll_zeroBtn,
			ll_pointBtn11, txt_head3, txt_head;
	/**
	 * The latest evaluate result and the one before it; equal strings count as a repeated "="
	 * press.
	 */
	private String finlRestultOfExp, finlRestultOfExp_pre;
	private TextView inputStringText;
	private DataHandler preference;
	private TextView resultText;
	private ComponentName defaultComponent, aliasComponent;
	private MainPresenterImpl mMainPresenterImpl;
	/**
	 * Keypress entries in order: each digit or point is its own entry, and each operator is stored
	 * as three entries: a space, its label, then a space. For keys labelled 1, 2, + and 3 the list
	 * is [1, 2, " ", +, " ", 3].
	 */
	private ArrayList<String> expContainerStack = new ArrayList<>();
	/**
	 * The text handed to evaluate on "="; "NA" marks a cleared calculator, and "=" skips
	 * evaluation while it holds that value.
	 */
	private String finalExpToExecute = "";
	/**
	 * First and second passcode entries collected by handleEqual during setup; "" or "NA" means
	 * not yet entered.
	 */
	private String valueOne = "", valueTwo = "";
	/**
	 * Returned by evaluate on failure and matched as a literal by the "=" handler, so the two
	 * texts must stay identical.
	 */
	private final String invalid = "Invalid Operation";
	/**
	 * Held in a field so the mismatch dialog's own listener can dismiss it.
	 */
	private GuestDisableDialog dialog1;
	/**
	 * Counts "=" presses. The count resets to 0 when a new result differs from the last one and
	 * rises again when it repeats. In mask mode, a value above 2 opens the password page.
	 */
	private int count_equal = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator);
		// Created before initiView, which reads the mask flag and passcode through it.
		preference = new DataHandler(this);
		// Two launcher components named by class-name strings; they are passed as alias and
		// default to the presenter when the icon is switched.
		defaultComponent = new ComponentName(CalculatorActivity.this,
				"mig.app.gallery.MainActivity");
		aliasComponent = new ComponentName(CalculatorActivity.this,
				"mig.app.gallery.MainAliasActivity");
		// The presenter gets this activity both as its MainView and as its context.
		mMainPresenterImpl = new MainPresenterImpl(this);
		mMainPresenterImpl.setContext(this);
		initiView();
	}

	private void initiView() {
		inputStringText = (TextView) findViewById(R.id.inputStringText);
		resultText = (TextView) findViewById(R.id.resultText);
		ll_clearBtn = (LinearLayout) findViewById(R.id.ll_clearBtn);
		ll_erassBtn = (LinearLayout) findViewById(R.id.ll_erassBtn);
		ll_equalBtn = (LinearLayout) findViewById(R.id.ll_equalBtn);
		ll_txt = (LinearLayout) findViewById(R.id.ll_txt);
		ll_txt_head = (LinearLayout) findViewById(R.id.ll_txt_head);
		txt_head3 = (TextView) findViewById(R.id.txt_head3);
		txt_head = (TextView) findViewById(R.id.txt_head);
		ll_multiBtn = (TextView) findViewById(R.id.ll_multiBtn);
		ll_divBtn = (TextView) findViewById(R.id.ll_divBtn);
		ll_sevenBtn = (TextView) findViewById(R.id.ll_sevenBtn);
		ll_eightBtn = (TextView) findViewById(R.id.ll_eightBtn);
		ll_nineBtn = (TextView) findViewById(R.id.ll_nineBtn);
		ll_minusBtn = (TextView) findViewById(R.id.ll_minusBtn);
		ll_fourBtn = (TextView) findViewById(R.id.ll_fourBtn);
		ll_fiveBtn = (TextView) findViewById(R.id.ll_fiveBtn);
		ll_sixBtn = (TextView) findViewById(R.id.ll_sixBtn);
		ll_plusBtn = (TextView) findViewById(R.id.ll_plusBtn);
		ll_oneBtn = (TextView) findViewById(R.id.ll_oneBtn);
		ll_twoBtn = (TextView) findViewById(R.id.ll_twoBtn);
		ll_threeBtn = (TextView) findViewById(R.id.ll_threeBtn);
		ll_zeroBtn = (TextView) findViewById(R.id.ll_zeroBtn);
		ll_pointBtn11 = (TextView) findViewById(R.id.ll_pointBtn11);
		// Digits, clear, erase and "=" always get listeners; operators and the point are wired
		// below only in mask mode.
		ll_sevenBtn.setOnClickListener(this);
		ll_eightBtn.setOnClickListener(this);
		ll_nineBtn.setOnClickListener(this);
		ll_fourBtn.setOnClickListener(this);
		ll_fiveBtn.setOnClickListener(this);
		ll_sixBtn.setOnClickListener(this);
		ll_oneBtn.setOnClickListener(this);
		ll_twoBtn.setOnClickListener(this);
		ll_threeBtn.setOnClickListener(this);
		ll_zeroBtn.setOnClickListener(this);
		ll_clearBtn.setOnClickListener(this);
		ll_equalBtn.setOnClickListener(this);
		ll_erassBtn.setOnClickListener(this);

		System.out.println("CalculatorActivity.initiView "
				+ preference.getPrivateMAskEnable(CalculatorActivity.this));
		// Mask mode means the enable flag is set and a passcode is stored (not null, "" or "NA").
		// Otherwise the empty statement runs, the extra keys stay without listeners, and only
		// whole numbers can be typed.
		if (preference == null
				|| !preference
						.getPrivateMAskEnable(CalculatorActivity.this)
				|| !isNotNull(preference.getPrivateMAskPass(CalculatorActivity.this)))
			;
		else {

			ll_multiBtn.setOnClickListener(this);
			ll_divBtn.setOnClickListener(this);
			ll_minusBtn.setOnClickListener(this);
			ll_plusBtn.setOnClickListener(this);
			ll_pointBtn11.setOnClickListener(this);
			ll_txt.setVisibility(View.GONE);
			// Lets the display hold up to 1000 characters; the empty hints show "0" until
			// something is typed or computed.
			InputFilter maxLengthFilter = new InputFilter.LengthFilter(1000);

			inputStringText.setFilters(new InputFilter[] { maxLengthFilter });
			inputStringText.setHint("0");
			resultText.setHint("0");
		}
	}

	/**
	 * Caps each operand at 12 characters. The expression is joined and split on spaces, and the
	 * last piece is checked only when the last entry is not an operator. For example, with
	 * "123456789012" entered, a 13th digit is refused. Entries from every digit button, zero
	 * included, pass through this check.
	 */
	private boolean isDigitAdd() {
		// An empty list, or one ending in a space, means the digit starts a new operand, so it is
		// always allowed.
		if (!expContainerStack.isEmpty()
				&& !expContainerStack.get(expContainerStack.size() - 1)
						.contains(" ")) {
			System.out.println("CalculatorActivity.isDigitAdd 1");
			StringBuilder expBuilder = new StringBuilder();
			for (String s : expContainerStack) {
				expBuilder.append(s);
			}
			System.out.println("CalculatorActivity.isDigitAdd 2");
			// Splitting "12 + 3" gives [12, +, 3]; the last piece is the number being typed, point
			// included, so "12345678901." already counts as 12 characters.
			String[] str = expBuilder.toString().split(" ");
			if (str != null
					&& !str[str.length - 1].equalsIgnoreCase("+")
					&& !str[str.length - 1].equalsIgnoreCase("-")
					&& !str[str.length - 1].equalsIgnoreCase("*")
					&& !str[str.length - 1].equalsIgnoreCase("/")
					&& !str[str.length - 1].equalsIgnoreCase(".")) {
				System.out.println("CalculatorActivity.isDigitAdd 3 "
						+ str[str.length - 1] + "--" + str.length + "--"
						+ expBuilder + "  " + expBuilder.length());
				// More than 11 means the operand already holds 12 characters, so the digit is
				// refused.
				if (str[str.length - 1].length() > 11) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Returns the part of the expression after its last space, that is, the number being typed.
	 */
	private String currentOperand() {
		StringBuilder sb = new StringBuilder();
		for (String s : expContainerStack) {
			sb.append(s);
		}
		// lastIndexOf returns -1 when there is no space, and adding 1 then returns the whole
		// string; "12 + 3.5" gives "3.5", and "12 + " gives "".
		return sb.substring(sb.lastIndexOf(" ") + 1);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.ll_clearBtn: {

			expContainerStack.clear();
			inputStringText.setText("");
			inputStringText.setHint("0");
			// "NA" makes "=" skip evaluation until new keys rebuild the expression.
			finalExpToExecute = "NA";
			resultText.setText("");
			// The result hint is restored only in mask mode, matching initiView.
			if (preference == null
					|| !preference
							.getPrivateMAskEnable(CalculatorActivity.this)
					|| !isNotNull(preference.getPrivateMAskPass(CalculatorActivity.this)))
				;
			else {
				resultText.setHint("0");
			}
		}
			break;

		case R.id.ll_multiBtn: {
			// With nothing typed the key does nothing, so an expression can never start with an
			// operator.
			if (!expContainerStack.isEmpty()) {
				// Last entry is a digit or point: the operator is appended with a space on each
				// side.
				if (!expContainerStack.get(expContainerStack.size() - 1)
						.contains(" ")) {
					expContainerStack.add(" ");
					expContainerStack.add(ll_multiBtn.getText().toString());
					expContainerStack.add(" ");
					getExpFromStack();
				} else {
					if (expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
						// The list ends in a space, and the entry before it tells whether that
						// space closes an operator or was left after erasing one.
						String str = expContainerStack.get(expContainerStack
								.size() - 2);
						// Not an operator: a lone space remains after an erase, as in [1, 2, " "],
						// so only the operator and its closing space are added, giving "12 * ".
						if (str != null && !str.equalsIgnoreCase("+")
								&& !str.equalsIgnoreCase("-")
								&& !str.equalsIgnoreCase("*")
								&& !str.equalsIgnoreCase("/")) {
							expContainerStack.add(ll_multiBtn.getText()
									.toString());
							expContainerStack.add(" ");
							getExpFromStack();
						} else {
							// An operator is already pending: it and its trailing space are
							// removed and this one replaces it, so "12 + " followed by this key
							// becomes "12 * ".
							if (str != null
									&& (str.equalsIgnoreCase("+")
											|| str.equalsIgnoreCase("-")
											|| str.equalsIgnoreCase("*") || str
												.equalsIgnoreCase("/"))) {
								expContainerStack.remove(expContainerStack
										.size() - 1);
								expContainerStack.remove(expContainerStack
										.size() - 1);
								expContainerStack.add(ll_multiBtn.getText()
										.toString());
								expContainerStack.add(" ");
								getExpFromStack();
							}
						}
					}
				}
			} else
				;

		}
			break;
		// Same rules as the multiplication key, using the division label.
		case R.id.ll_divBtn:
			if (!expContainerStack.isEmpty()) {
				if (!expContainerStack.get(expContainerStack.size() - 1)
						.contains(" ")) {
					expContainerStack.add(" ");
					expContainerStack.add(ll_divBtn.getText().toString());
					expContainerStack.add(" ");
					getExpFromStack();
				} else {
					if (expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
						String str = expContainerStack.get(expContainerStack
								.size() - 2);
						if (str != null && !str.equalsIgnoreCase("+")
								&& !str.equalsIgnoreCase("-")
								&& !str.equalsIgnoreCase("*")
								&& !str.equalsIgnoreCase("/")) {
							expContainerStack.add(ll_divBtn.getText()
									.toString());
							expContainerStack.add(" ");
							getExpFromStack();
						} else {
							if (str != null
									&& (str.equalsIgnoreCase("+")
											|| str.equalsIgnoreCase("-")
											|| str.equalsIgnoreCase("*") || str
												.equalsIgnoreCase("/"))) {
								expContainerStack.remove(expContainerStack
										.size() - 1);
								expContainerStack.remove(expContainerStack
										.size() - 1);
								expContainerStack.add(ll_divBtn.getText()
										.toString());
								expContainerStack.add(" ");
								getExpFromStack();
							}
						}
					}
				}
			} else
				;

			break;

		case R.id.ll_erassBtn:
			// Any exception from erasing is logged through Utility.printDevMode and not rethrown.
			try {
				erassExprValue();
			} catch (Exception e) {
				Utility.printDevMode(e);
			}
			break;

		case R.id.ll_sevenBtn: {
			StringBuilder inputBuilder = new StringBuilder(inputStringText
					.getText().toString());

			// A trailing space not preceded by an operator is left over from erasing an operator.
			// It is removed from both the list and the display so the digit joins the earlier
			// number: [1, 2, " "] plus 7 gives 127.
			if (!expContainerStack.isEmpty()
					&& expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
				String str = expContainerStack.get(expContainerStack.size() - 2);
				if (str != null && !str.equalsIgnoreCase("+")
						&& !str.equalsIgnoreCase("-")
						&& !str.equalsIgnoreCase("*")
						&& !str.equalsIgnoreCase("/")) {
					expContainerStack.remove(expContainerStack.size() - 1);
					inputBuilder.deleteCharAt(inputBuilder.length() - 1);
					inputStringText.setText(inputBuilder.toString());
				} else
					;
			} else
				;
			// The length check runs after that space is gone, so it measures the number the digit
			// would extend; getExpFromStack then redraws the display from the list.
			if (isDigitAdd()) {
				expContainerStack.add(ll_sevenBtn.getText().toString());
				getExpFromStack();
			}

		}
			break;
		// Same steps as the seven key.
		case R.id.ll_eightBtn: {
			StringBuilder inputBuilder = new StringBuilder(inputStringText
					.getText().toString());

			if (!expContainerStack.isEmpty()
					&& expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
				String str = expContainerStack.get(expContainerStack.size() - 2);
				if (str != null && !str.equalsIgnoreCase("+")
						&& !str.equalsIgnoreCase("-")
						&& !str.equalsIgnoreCase("*")
						&& !str.equalsIgnoreCase("/")) {
					expContainerStack.remove(expContainerStack.size() - 1);
					inputBuilder.deleteCharAt(inputBuilder.length() - 1);
					inputStringText.setText(inputBuilder.toString());
				} else
					;
			} else
				;
			if (isDigitAdd()) {
				expContainerStack.add(ll_eightBtn.getText().toString());
				getExpFromStack();
			}

		}
			break;
		// Same steps as the seven key.
		case R.id.ll_nineBtn: {
			StringBuilder inputBuilder = new StringBuilder(inputStringText
					.getText().toString());

			if (!expContainerStack.isEmpty()
					&& expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
				String str = expContainerStack.get(expContainerStack.size() - 2);
				if (str != null && !str.equalsIgnoreCase("+")
						&& !str.equalsIgnoreCase("-")
						&& !str.equalsIgnoreCase("*")
						&& !str.equalsIgnoreCase("/")) {
					expContainerStack.remove(expContainerStack.size() - 1);
					inputBuilder.deleteCharAt(inputBuilder.length() - 1);
					inputStringText.setText(inputBuilder.toString());
				} else
					;
			} else
				;
			if (isDigitAdd()) {
				expContainerStack.add(ll_nineBtn.getText().toString());
				getExpFromStack();
			}
		}
			break;

		// Same rules as the multiplication key, using the minus label.
		case R.id.ll_minusBtn:
			if (!expContainerStack.isEmpty()) {
				if (!expContainerStack.get(expContainerStack.size() - 1)
						.contains(" ")) {
					expContainerStack.add(" ");
					expContainerStack.add(ll_minusBtn.getText().toString());
					expContainerStack.add(" ");
					getExpFromStack();
				} else {
					if (expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
						String str = expContainerStack.get(expContainerStack
								.size() - 2);
						if (str != null && !str.equalsIgnoreCase("+")
								&& !str.equalsIgnoreCase("-")
								&& !str.equalsIgnoreCase("*")
								&& !str.equalsIgnoreCase("/")) {
							expContainerStack.add(ll_minusBtn.getText()
									.toString());
							expContainerStack.add(" ");
							getExpFromStack();
						} else {
							if (str != null
									&& (str.equalsIgnoreCase("+")
											|| str.equalsIgnoreCase("-")
											|| str.equalsIgnoreCase("*") || str
												.equalsIgnoreCase("/"))) {
								expContainerStack.remove(expContainerStack
										.size() - 1);
								expContainerStack.remove(expContainerStack
										.size() - 1);
								expContainerStack.add(ll_minusBtn.getText()
										.toString());
								expContainerStack.add(" ");
								getExpFromStack();
							}
						}
					}
				}
			} else
				;

			break;

		// Same steps as the seven key.
		case R.id.ll_fourBtn: {
			StringBuilder inputBuilder = new StringBuilder(inputStringText
					.getText().toString());

			if (!expContainerStack.isEmpty()
					&& expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
				String str = expContainerStack.get(expContainerStack.size() - 2);
				if (str != null && !str.equalsIgnoreCase("+")
						&& !str.equalsIgnoreCase("-")
						&& !str.equalsIgnoreCase("*")
						&& !str.equalsIgnoreCase("/")) {
					expContainerStack.remove(expContainerStack.size() - 1);
					inputBuilder.deleteCharAt(inputBuilder.length() - 1);
					inputStringText.setText(inputBuilder.toString());
				} else
					;
			} else
				;
			if (isDigitAdd()) {
				expContainerStack.add(ll_fourBtn.getText().toString());
				getExpFromStack();
			}
		}
			break;
		// Same steps as the seven key.
		case R.id.ll_fiveBtn: {
			StringBuilder inputBuilder = new StringBuilder(inputStringText
					.getText().toString());

			if (!expContainerStack.isEmpty()
					&& expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
				String str = expContainerStack.get(expContainerStack.size() - 2);
				if (str != null && !str.equalsIgnoreCase("+")
						&& !str.equalsIgnoreCase("-")
						&& !str.equalsIgnoreCase("*")
						&& !str.equalsIgnoreCase("/")) {
					expContainerStack.remove(expContainerStack.size() - 1);
					inputBuilder.deleteCharAt(inputBuilder.length() - 1);
					inputStringText.setText(inputBuilder.toString());
				} else
					;
			} else
				;
			if (isDigitAdd()) {
				expContainerStack.add(ll_fiveBtn.getText().toString());
				getExpFromStack();
			}

		}
			break;
		// Same steps as the seven key.
		case R.id.ll_sixBtn: {
			StringBuilder inputBuilder = new StringBuilder(inputStringText
					.getText().toString());

			if (!expContainerStack.isEmpty()
					&& expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
				String str = expContainerStack.get(expContainerStack.size() - 2);
				if (str != null && !str.equalsIgnoreCase("+")
						&& !str.equalsIgnoreCase("-")
						&& !str.equalsIgnoreCase("*")
						&& !str.equalsIgnoreCase("/")) {
					expContainerStack.remove(expContainerStack.size() - 1);
					inputBuilder.deleteCharAt(inputBuilder.length() - 1);
					inputStringText.setText(inputBuilder.toString());
				} else
					;
			} else
				;
			if (isDigitAdd()) {
				expContainerStack.add(ll_sixBtn.getText().toString());
				getExpFromStack();
			}
		}
			break;

		// Same rules as the multiplication key, using the plus label.
		case R.id.ll_plusBtn:
			if (!expContainerStack.isEmpty()) {
				if (!expContainerStack.get(expContainerStack.size() - 1)
						.contains(" ")) {
					expContainerStack.add(" ");
					expContainerStack.add(ll_plusBtn.getText().toString());
					expContainerStack.add(" ");
					getExpFromStack();
				} else {
					if (expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
						String str = expContainerStack.get(expContainerStack
								.size() - 2);
						if (str != null && !str.equalsIgnoreCase("+")
								&& !str.equalsIgnoreCase("-")
								&& !str.equalsIgnoreCase("*")
								&& !str.equalsIgnoreCase("/")) {
							expContainerStack.add(ll_plusBtn.getText()
									.toString());
							expContainerStack.add(" ");
							getExpFromStack();
						} else {
							if (str != null
									&& (str.equalsIgnoreCase("+")
											|| str.equalsIgnoreCase("-")
											|| str.equalsIgnoreCase("*") || str
												.equalsIgnoreCase("/"))) {
								expContainerStack.remove(expContainerStack
										.size() - 1);
								expContainerStack.remove(expContainerStack
										.size() - 1);
								expContainerStack.add(ll_plusBtn.getText()
										.toString());
								expContainerStack.add(" ");
								getExpFromStack();
							}
						}
					}
				}
			} else
				;
			break;
		// Same steps as the seven key.
		case R.id.ll_oneBtn: {
			StringBuilder inputBuilder = new StringBuilder(inputStringText
					.getText().toString());

			if (!expContainerStack.isEmpty()
					&& expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
				String str = expContainerStack.get(expContainerStack.size() - 2);
				if (str != null && !str.equalsIgnoreCase("+")
						&& !str.equalsIgnoreCase("-")
						&& !str.equalsIgnoreCase("*")
						&& !str.equalsIgnoreCase("/")) {
					expContainerStack.remove(expContainerStack.size() - 1);
					inputBuilder.deleteCharAt(inputBuilder.length() - 1);
					inputStringText.setText(inputBuilder.toString());
				} else
					;
			} else
				;
			if (isDigitAdd()) {
				expContainerStack.add(ll_oneBtn.getText().toString());
				getExpFromStack();
			}

		}
			break;
		// Same steps as the seven key.
		case R.id.ll_twoBtn: {
			StringBuilder inputBuilder = new StringBuilder(inputStringText
					.getText().toString());

			if (!expContainerStack.isEmpty()
					&& expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
				String str = expContainerStack.get(expContainerStack.size() - 2);
				if (str != null && !str.equalsIgnoreCase("+")
						&& !str.equalsIgnoreCase("-")
						&& !str.equalsIgnoreCase("*")
						&& !str.equalsIgnoreCase("/")) {
					expContainerStack.remove(expContainerStack.size() - 1);
					inputBuilder.deleteCharAt(inputBuilder.length() - 1);
					inputStringText.setText(inputBuilder.toString());
				} else
					;
			} else
				;
			if (isDigitAdd()) {
				expContainerStack.add(ll_twoBtn.getText().toString());
				getExpFromStack();
			}
		}
			break;

		// Same steps as the seven key.
		case R.id.ll_threeBtn: {
			StringBuilder inputBuilder = new StringBuilder(inputStringText
					.getText().toString());

			if (!expContainerStack.isEmpty()
					&& expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
				String str = expContainerStack.get(expContainerStack.size() - 2);
				if (str != null && !str.equalsIgnoreCase("+")
						&& !str.equalsIgnoreCase("-")
						&& !str.equalsIgnoreCase("*")
						&& !str.equalsIgnoreCase("/")) {
					expContainerStack.remove(expContainerStack.size() - 1);
					inputBuilder.deleteCharAt(inputBuilder.length() - 1);
					inputStringText.setText(inputBuilder.toString());
				} else
					;
			} else
				;
			if (isDigitAdd()) {
				expContainerStack.add(ll_threeBtn.getText().toString());
				getExpFromStack();
			}
		}
			break;

		// Same steps as the seven key; zero also passes the 12-character check.
		case R.id.ll_zeroBtn: {
			StringBuilder inputBuilder = new StringBuilder(inputStringText
					.getText().toString());

			if (!expContainerStack.isEmpty()
					&& expContainerStack.get(expContainerStack.size() - 1)
							.contains(" ")) {
				String str = expContainerStack.get(expContainerStack.size() - 2);
				if (str != null && !str.equalsIgnoreCase("+")
						&& !str.equalsIgnoreCase("-")
						&& !str.equalsIgnoreCase("*")
						&& !str.equalsIgnoreCase("/")) {
					expContainerStack.remove(expContainerStack.size() - 1);
					inputBuilder.deleteCharAt(inputBuilder.length() - 1);
					inputStringText.setText(inputBuilder.toString());
				} else
					;
			} else
				;
			if (isDigitAdd()) {
				expContainerStack.add(ll_zeroBtn.getText().toString());
				getExpFromStack();
			}
		}
			break;
		case R.id.ll_pointBtn11:
			System.out.println("CalculatorActivity.onClick point button click");
			// The number being typed is checked for a point. The point is stored as its own entry
			// with no spaces, so the evaluator reads it as part of the number.
			if (!expContainerStack.isEmpty()
					&& !currentOperand().contains(".")) {
				expContainerStack.add(ll_pointBtn11.getText().toString());
				getExpFromStack();
			} else
				;
			break;
		case R.id.ll_equalBtn:

			// Counted before any check and in every mode.
			count_equal++;
			System.out.println("myvalue CalculatorActivity.onClick=   wwww"
					+ finalExpToExecute + "          " + count_equal);
			// First check: in mask mode, a display that matches the stored passcode, ignoring
			// case, opens the password page instead of calculating.
			if (preference == null
					|| !preference
							.getPrivateMAskEnable(CalculatorActivity.this)
					|| !isNotNull(preference.getPrivateMAskPass(CalculatorActivity.this)))

				;
			else {
				if (inputStringText.getText().toString()
						.equalsIgnoreCase(preference.getPrivateMAskPass(CalculatorActivity.this))) {
					// The page gets extra "data" set to "1". The calculator then finishes, clears
					// the MainMenu flag and broadcasts register.password, and break skips the
					// calculation.
					Intent in = new Intent(CalculatorActivity.this,
							V2_Password_Page_New.class);
					in.putExtra("data", "1");
					System.out.println("starting pwd 1");
					startActivity(in);
					finish();
					MainMenu.setFalse("NewLocksetting : oncreate clicck");
					sendBradcast();
					System.out.println("CalculatorActivity.onClick equal 1");
					break;
				}
			}

			// Repeated "=" presses also open the password page
			if (preference == null
					|| !preference
							.getPrivateMAskEnable(CalculatorActivity.this)
					|| !isNotNull(preference.getPrivateMAskPass(CalculatorActivity.this))
					|| count_equal <= 2)
				;
			else {
				// Reached on the third press in a row with an unchanged result. For 2 + 2 the
				// count goes 1 then resets to 0, rises 1 to 2 on the repeat, then hits 3 here.
				count_equal = 0;
				Intent in = new Intent(CalculatorActivity.this,
						V2_Password_Page_New.class);
				in.putExtra("data", "1");
				System.out.println("starting pwd 1");
				startActivity(in);
				finish();
				MainMenu.setFalse("NewLocksetting : oncreate clicck");
				sendBradcast();
				System.out.println("CalculatorActivity.onClick equal 1");
				break;
			}

			// Outside mask mode: with the flag set but no passcode, "=" submits a passcode entry;
			// with the flag clear, "=" does nothing.
			if (preference == null
					|| !preference
							.getPrivateMAskEnable(CalculatorActivity.this)
					|| !isNotNull(preference.getPrivateMAskPass(CalculatorActivity.this))) {

				if (preference == null
						|| !preference
								.getPrivateMAskEnable(CalculatorActivity.this))
					;
				else {
					System.out.println("CalculatorActivity.onClick equal 3");
					// Only a five-character entry is passed to handleEqual; any other length is
					// ignored.
					if (inputStringText.getText().toString().length() == 5)
						;
					else {
						System.out
								.println("CalculatorActivity.onClick not equal to 5");
						break;
					}
					handleEqual();
				}
			} else {
				// Mask mode does an ordinary calculation. An empty expression makes the substring
				// calls throw, and the catch below only logs it.
				try {
					System.out.println("CalculatorActivity.onClick equal 2");
					if (!finalExpToExecute.equalsIgnoreCase("NA")) {
						// A trailing operator is cut off with its two spaces before evaluating, so
						// "12 + " becomes "12"; a dangling point before a final space is treated
						// the same way.
						if (finalExpToExecute.substring(
								finalExpToExecute.length() - 1)
								.equalsIgnoreCase(" ")
								&& (finalExpToExecute.substring(
										finalExpToExecute.length() - 2,
										finalExpToExecute.length() - 1)
										.equalsIgnoreCase("+")
								|| finalExpToExecute.substring(
										finalExpToExecute.length() - 2,
										finalExpToExecute.length() - 1)
										.equalsIgnoreCase("-")
								|| finalExpToExecute.substring(
										finalExpToExecute.length() - 2,
										finalExpToExecute.length() - 1)
										.equalsIgnoreCase("/")
								|| finalExpToExecute.substring(
										finalExpToExecute.length() - 2,
										finalExpToExecute.length() - 1)
										.equalsIgnoreCase("*")
								|| finalExpToExecute.substring(
										finalExpToExecute.length() - 2,
										finalExpToExecute.length() - 1)
										.equalsIgnoreCase("."))) {
							finalExpToExecute = finalExpToExecute
									.substring(0, finalExpToExecute
											.length() - 3);

							System.out
									.println("CalculatorActivity.onClick 2 ");
						} else
							;
						System.out
								.println("CalculatorActivity.onClick final result="
										+ finalExpToExecute);
						finlRestultOfExp = evaluate(finalExpToExecute);
						System.out
								.println("CalculatorActivity.onClick final result="
										+ finlRestultOfExp);
						// Stays null for the failure message, so the display tests below never
						// parse it.
						Double aFloat = null;
						if (!finlRestultOfExp
								.equalsIgnoreCase("Invalid Operation")) {
							aFloat = Double.parseDouble(finlRestultOfExp);
							System.out
									.println("CalculatorActivity.onClick (a+b)= "
											+ Double.parseDouble(finlRestultOfExp)
											+ " -- "
											+ new BigDecimal(aFloat)
													.doubleValue()
											+ " "
											+ new BigDecimal(aFloat)
													.longValue());
						} else
							;
						// On failure the calculator is reset, and the result line shows the
						// message itself instead of "= value".
						if (finlRestultOfExp
								.equalsIgnoreCase("Invalid Operation")) {
							expContainerStack.clear();
							inputStringText.setText("");
							inputStringText.setHint("0");
							finalExpToExecute = "NA";
							resultText.setText(finlRestultOfExp);
						} else if (aFloat != null
								&& String.valueOf(
										new BigDecimal(aFloat).longValue())
										.length() < 13) {
							// Double.toString switches to E notation from 10^7 upward. Integer
							// parts of 8 to 12 characters are therefore shown through longValue,
							// which drops any fraction: 12345678.9 shows as "= 12345678". Shorter
							// values keep the evaluate text, such as "= 14.0", and longer ones
							// show the E form.
							if (String.valueOf(
									new BigDecimal(aFloat).longValue())
									.length() < 8) {
								resultText.setText("= " + finlRestultOfExp);

							} else {
								resultText.setText("= "
										+ new BigDecimal(aFloat)
												.longValue());
							}
						} else {
							resultText.setText("= " + finlRestultOfExp);
						}
						// A result equal to the previous one counts as an extra press, so the
						// third "=" in a row meets the count check above; a new result restarts
						// the count at 0.
						if (finlRestultOfExp
								.equalsIgnoreCase(finlRestultOfExp_pre)) {
							count_equal++;
						} else {
							count_equal = 0;
						}
						finlRestultOfExp_pre = finlRestultOfExp;
					} else
						;
				} catch (Exception e) {
					Utility.printDevMode(e);
				}
			}
			break;
		}
	}

	/**
	 * Sends an implicit broadcast with action register.password and no extras to any receiver
	 * registered for that action.
	 */
	public void sendBradcast() {
		Intent intent = new Intent();
		intent.setAction("register.password");
		sendBroadcast(intent);
	}

	/**
	 * Reached only in setup mode with a five-character display. The first call stores the entry as
	 * valueOne and asks for it again; a later call stores valueTwo and compares the two.
	 */
	private void handleEqual() {
		if (isNotNull(inputStringText.getText().toString())
				&& (valueOne.equalsIgnoreCase("NA") || valueOne
						.equalsIgnoreCase(""))) {
			System.out.println("CalculatorActivity.handleEqual if ");
			valueOne = inputStringText.getText().toString();
			// The list is cleared and the expression set to "NA" so the second entry starts from
			// an empty display.
			expContainerStack.clear();
			inputStringText.setText("");
			txt_head.setText("Re-Enter your password followed by =");
			ll_txt_head.setVisibility(View.GONE);
			txt_head3.setVisibility(View.GONE);
			finalExpToExecute = "NA";
		} else {
			// An empty display keeps whatever valueTwo held before.
			if (isNotNull(inputStringText.getText().toString())) {
				System.out.println("CalculatorActivity.handleEqual else ");
				valueTwo = inputStringText.getText().toString();
			} else
				;
			System.out
					.println("CalculatorActivity.handleEqual check value "
							+ valueOne + "\t\t" + valueTwo);
			// On a match (ignoring case), a dialog opens whose yes saves the passcode, sets the
			// enable flag and switches the launcher icon. Its no changes nothing, so valueOne
			// stays stored.
			if (isNotNull(valueOne) && isNotNull(valueTwo)
					&& valueOne.equalsIgnoreCase(valueTwo)) {
				if (preference == null)
					;
				else {
					System.out.println("CalculatorActivity.handleEqual setpass ");
					GuestDisableDialog dialog = new GuestDisableDialog(
							CalculatorActivity.this, "icon_maskenable",
							new GuestDisableDialog.SetOnDialogListner() {

								public void onYes() {
									preference.setPrivateMaskPass(CalculatorActivity.this,
											valueOne);
									preference.setPrivateMaskEnable(CalculatorActivity.this,
											true);
									changeAppIcon();
								}

								public void onNo() {

								}
							});
					dialog.show();

				}
			} else if (Utility.isValid(valueOne)
					&& Utility.isValid(valueTwo)) {

				dialog1 = new GuestDisableDialog(CalculatorActivity.this,
						"icon_wrong", new GuestDisableDialog.SetOnDialogListner() {

							@Override
							public void onYes() {
								expContainerStack.clear();
								inputStringText.setText("");
								valueOne = "";
								txt_head.setText(getResources().getString(
										R.string.txt_head));
								ll_txt_head.setVisibility(View.VISIBLE);
								txt_head3.setVisibility(View.VISIBLE);
								valueTwo = "";
								dialog1.dismiss();
							}

							@Override
							public void onNo() {
								dialog1.dismiss();
							}
						});
				dialog1.show();
				System.out.println("CalculatorActivity.handleEqual setpass fail ");
			}

		}
	}

	/**
	 * Undoes one keypress by removing the last list entry and the last display character together;
	 * the two stay aligned only while each entry is one character long.
	 */
	private void erassExprValue() {
		if (expContainerStack.size() > 0) {
			System.out.println("drd CalculatorActivity.erassExprValue size==="
					+ expContainerStack.size());
			StringBuilder inputBuilder = new StringBuilder(inputStringText
					.getText().toString());

			// Removing the only entry resets everything, as the clear key does; with a single
			// element, removing by value and by index pick the same entry.
			if (expContainerStack.size() == 1) {
				expContainerStack.remove(expContainerStack.get(expContainerStack
						.size() - 1));
				inputBuilder.deleteCharAt(inputBuilder.length() - 1);
				inputStringText.setText(inputBuilder.toString());
				inputStringText.setText("");
				finalExpToExecute = "NA";
				inputStringText.setHint("0");
				resultText.setText("");
				if (preference == null
						|| !preference
								.getPrivateMAskEnable(CalculatorActivity.this)
						|| !isNotNull(preference.getPrivateMAskPass(CalculatorActivity.this)))
					;
				else {
					resultText.setHint("0");

				}
			} else {
				// Both loops only log the display characters and list entries from the end.
				for (int i = inputBuilder.length() - 1; i >= 0; i--) {
					System.out
							.println("drd CalculatorActivity.erassExprValue string ===i="
									+ i
									+ "=="
									+ inputBuilder.charAt(i)
									+ "--"
									+ inputBuilder.length());
				}
				for (int i = expContainerStack.size() - 1; i >= 0; i--) {
					System.out
							.println("drd CalculatorActivity.erassExprValue array===i="
									+ i
									+ "=="
									+ expContainerStack.get(i)
									+ "--"
									+ expContainerStack.size());
				}
				// Both branches make the same removal, and the first also logs the new last
				// character. The expression then follows the display, so erasing the space after
				// "12 +" leaves "12 +", which evaluate reports as Invalid Operation.
				if (expContainerStack.get(expContainerStack.size() - 1)
						.equalsIgnoreCase(" ")) {
					System.out
							.println("drd CalculatorActivity.erassExprValue string if");
					expContainerStack.remove(expContainerStack.size() - 1);

					try {
						inputBuilder.deleteCharAt(inputBuilder.length() - 1);
					} catch (Exception e) {
						Utility.printDevMode(e);
					}
					inputStringText.setText(inputBuilder.toString());
					finalExpToExecute = inputStringText.getText().toString();
					System.out
							.println("drd CalculatorActivity.erassExprValue string character at last posi=="
									+ inputBuilder.charAt(inputBuilder.length() - 1)
									+ "--");
				} else {
					System.out
							.println("drd CalculatorActivity.erassExprValue string else");
					expContainerStack.remove(expContainerStack.size() - 1);
					try {
						inputBuilder.deleteCharAt(inputBuilder.length() - 1);
					} catch (Exception e) {
						Utility.printDevMode(e);
					}
					inputStringText.setText(inputBuilder.toString());
					finalExpToExecute = inputStringText.getText().toString();
				}
			}
		} else
			;
	}

	/**
	 * Joins the entries into the display and copies the display text into finalExpToExecute. An
	 * empty list clears the display and result and sets the expression to "" rather than "NA".
	 */
	private void getExpFromStack() {
		StringBuilder sb = new StringBuilder();
		if (expContainerStack.size() > 0) {
			for (int i = 0; i < expContainerStack.size(); i++) {
				sb.append(expContainerStack.get(i));
				System.out
						.println("CalculatorActivity.getExpFromStack value in array="
								+ expContainerStack.get(i));
				// Set on each pass; only the last, full string remains on screen.
				inputStringText.setText(sb.toString());
			}
			finalExpToExecute = inputStringText.getText().toString();

		} else {
			inputStringText.setText("");
			finalExpToExecute = "";
			resultText.setText("");
		}
	}

	/**
	 * Numbers go on values, and operators wait on ops until an operator of equal or lower
	 * precedence arrives and applies them first. For "2 + 3 * 4", the pushes are 2, +, 3, * (since
	 * * outranks +) and 4; at the end * gives 12, then + gives 14, returned as "14.0".
	 */
	public String evaluate(String str) {

		char[] tokens = str.toCharArray();
		for (int i = 0; i < tokens.length; i++) {
			System.out.println("CalculatorActivity.evaluate token value="
					+ tokens[i]);
		}
		Stack<Double> values = new Stack<Double>();
		Stack<Character> ops = new Stack<Character>();

		for (int i = 0; i < tokens.length; i++) {
			// Current token is a whitespace, skip it
			if (tokens[i] == ' ')
				continue;
			// Current token is a number, push it to stack for numbers
			System.out
					.println("CalculatorActivity.evaluate value of of toten in array outer="
							+ tokens[i]);
			// A point also starts a number, so ".5" parses as 0.5.
			if ((tokens[i] >= '0' && tokens[i] <= '9') || tokens[i] == '.') {
				System.out
						.println("CalculatorActivity.evaluate value of of toten in array="
								+ tokens.length);

				StringBuffer sbuf = new StringBuffer();
				// There may be more than one digits in number
				while ((i < tokens.length && tokens[i] >= '0' && tokens[i] <= '9')
						|| tokens[i] == '.') {
					System.out
							.println("CalculatorActivity.evaluate value of of toten in array new="
									+ tokens[i]);
					sbuf.append(tokens[i++]);
					System.out.println("CalculatorActivity.evaluate 11="
							+ sbuf.toString() + "==value of i=" + i);
					// Needed because the loop's point test does not check the index and would
					// otherwise read past the end.
					if (i == tokens.length) {
						break;
					}
				}

				System.out
						.println("CalculatorActivity.evaluate=" + sbuf.toString());
				// i now sits one past the number, and the for loop's increment also skips that
				// character; in expressions built here it is the space before an operator or the
				// end.
				values.push(Double.parseDouble(sbuf.toString()));

			} // Current token is an opening brace, push it to 'ops'
			else if (tokens[i] == '(')
				ops.push(tokens[i]);
			// Closing brace encountered, solve entire brace
			else if (tokens[i] == ')') {
				// Brackets are handled, though no key on this screen produces them.
				while (ops.peek() != '(') {
					try {
						// Java evaluates the pops before applyOp runs, so if it throws, the
						// operator and both operands are already gone and nothing is pushed; the
						// loop then continues.
						values.push(applyOp(ops.pop(), values.pop(),
								values.pop()));
					} catch (Exception e) {
						System.out.println("CalculatorActivity.evaluate 1"
								+ e.getMessage());
						Utility.printDevMode(e);
					}
				}
				ops.pop();
			}
			// Current token is an operator.
			else if (tokens[i] == '+' || tokens[i] == '-' || tokens[i] == '*'
					|| tokens[i] == '/') {
				// While top of 'ops' has same or greater precedence to current
				// token, which is an operator. Apply operator on top of 'ops'
				// to top two elements in values stack
				System.out.println("devuser value of operator=" + tokens[i]);
				// Equal precedence also applies the waiting operator, which gives left-to-right
				// order: 8 - 3 - 2 is 3, not 7.
				while (!ops.empty() && hasPrecedence(tokens[i], ops.peek())) {
					try {
						values.push(applyOp(ops.pop(), values.pop(),
								values.pop()));
					} catch (Exception e) {
						System.out.println("CalculatorActivity.evaluate 2 "
								+ e.getMessage());
						Utility.printDevMode(e);
					}
				}
				// Push current token to 'ops'.
				ops.push(tokens[i]);
			}
		}

		// Leftover operators are applied from the top. An operator lacking two operands, or a
		// division by zero here, makes evaluate return the invalid message.
		while (!ops.empty()) {
			try {
				values.push(applyOp(ops.pop(), values.pop(), values.pop()));
			} catch (Exception e) {
				System.out.println("CalculatorActivity.evaluate 31 "
						+ e.getMessage());
				Utility.printDevMode(e);
				return String.valueOf(invalid);
			}
		}
		// Top of 'values' contains result, return it
		return String.valueOf(values.pop());
	}

	// Returns true if 'op2' has higher or same precedence as 'op1',
	// otherwise returns false.
	public static boolean hasPrecedence(char op1, char op2) {
		// A bracket on the stack stops the unwinding, so operators inside brackets wait for the
		// closing one.
		if (op2 == '(' || op2 == ')')
			return false;
		// The only false case is an incoming * or / over a waiting + or -; ('*', '+') gives false,
		// so 2 + 3 * 4 multiplies first.
		if ((op1 == '*' || op1 == '/') && (op2 == '+' || op2 == '-'))
			return false;
		else
			return true;
	}

	// A utility method to apply an operator 'op' on operands 'a'
	// and 'b'. Return the result.
	public static double applyOp(char op, double b, double a) throws Exception {
		// Returned only for an operator outside the four handled.
		double result = 0;
		// b is popped first and so is the right operand: values [8, 3] with - give 8 - 3 = 5.
		switch (op) {
		case '+':
			System.out.println("CalculatorActivity.onClick (a+b)=applyOp  -- "
					+ (a + b) + "---" + new BigDecimal(a + b).doubleValue()
					+ " " + new BigDecimal(a + b).longValue());
			return a + b;
		case '-':
			return a - b;
		case '*':
			return a * b;
		case '/':
			// Throws instead of returning infinity; evaluate turns this into the invalid message
			// when it occurs in the final unwinding.
			if (b == 0)
				throw new ArithmeticException("Cannot divide by zero");
			return a / b;
		}
		return result;
	}

	/**
	 * False for null, "" and "NA" in any letter case, since "NA" is the value this activity stores
	 * for an empty field.
	 */
	public boolean isNotNull(String value) {
		return (value != null && !value.equalsIgnoreCase("NA") ? (!value
				.equalsIgnoreCase("") ? true : false) : false);
	}

	/**
	 * Left empty; this activity does nothing in response to this MainView callback.
	 */
	@Override
	public void setDefaultView() {

	}

	/**
	 * Left empty as well.
	 */
	@Override
	public void setChangedView() {
	}

	/**
	 * Asks the presenter to switch the launcher component, passing alias, default and true, then
	 * closes the calculator.
	 */
	public void changeAppIcon() {
		mMainPresenterImpl.changeAppIcon(aliasComponent, defaultComponent, true);
		finish();
		MainMenu.setFalse("NewLocksetting : oncreate clicck");
	}

	@Override
	public void onBackPressed() {
		// Clears the MainMenu flag after the standard back handling.
		super.onBackPressed();
		MainMenu.setFalse("NewLocksetting : oncreate clicck");
	}

	@Override
	public void finish() {
		// Every finish, including those on the password and icon paths, also calls
		// MainMenu.setFalse.
		super.finish();
		MainMenu.setFalse("NewLocksetting : oncreate clicck");
	}
}
