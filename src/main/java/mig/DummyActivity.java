/*
 * Works as an invisible pass-through screen. When created with the "from_task" extra, it restarts
 * the lock service and then moves its own task to the back. The first onResume only records that
 * it has run. Any later resume opens MainActivity as a launcher entry and finishes this activity.
 */
package mig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import mig.app.gallery.Lockservice;
import mig.app.gallery.MainActivity;

public class DummyActivity extends Activity {

	/**
	 * Starts false. The first onResume sets it, so only resumes after that one hand off to
	 * MainActivity.
	 */
	boolean is_first;

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);

		System.out.println("DummyActivity.onCreate check value "
				+ getIntent().getBooleanExtra("from_task", false));
		// The extra defaults to false, so a plain launch only moves the task back and never starts
		// the lock service.
		if (getIntent().getBooleanExtra("from_task", false)) {

			System.out.println("Lockservice.onTaskRemoved activity");
			Lockservice.startLockService(getApplicationContext(), "5");

		}

		moveTaskToBack(true);
	}

	@Override
	protected void onResume() {
		System.out.println("DummyActivity.onResume check onResume");
		super.onResume();

		if (is_first) {
			System.out.println("DummyActivity.onResume check onResume inner");
			Intent startMain = new Intent(this, MainActivity.class);
			startMain.setAction(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_LAUNCHER);
			startActivity(startMain);

			finish();
		} else {
			is_first = true;
		}

		System.out.println("DummyActivity.onResume check value ");

	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("DummyActivity.onResume check onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("DummyActivity.onStop check value ");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("DummyActivity.onDestroy check value ");
	}
}
