package com.sybenia.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sybenia.shop.ShopServer;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: the shop server, the login state, and waiting for background answers. */
public final class Screens {

	private Screens() {
	}

	/** Starts the shop server once per JVM and puts its state back to the seed. */
	public static void freshShop() {
		ShopServer.start();
		ShopServer.reset();
	}

	/** Runs the main looper until the condition holds; fails after 15 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("condition not reached in 15 s");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Stores the login state as LoginActivity does. */
	public static void login(String userId, String userNo) {
		RuntimeEnvironment.getApplication().getSharedPreferences("member", Context.MODE_PRIVATE).edit()
				.putString("userID", userId).putString("userNO", userNo).commit();
	}

	/** The texts of the visible TextViews under a view, one per line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	/** The texts of each cell the adapter of a list or grid draws, laid out or not. */
	public static List<String> cells(AdapterView<?> view) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < view.getAdapter().getCount(); i++)
			out.add(texts(view.getAdapter().getView(i, null, (ViewGroup) view)).trim());
		return out;
	}

	/** Whether a list or grid is laid out at least one whole row high. */
	public static boolean showsARow(AdapterView<?> list) {
		return list.getChildCount() > 0 && list.getChildAt(0).getHeight() <= list.getHeight();
	}

	/** A finger pulling a pull-to-refresh view down by 290 px and letting go. */
	public static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		int[][] steps = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 300},
				{MotionEvent.ACTION_UP, 300}};
		for (int[] step : steps) {
			MotionEvent e = MotionEvent.obtain(t, t, step[0], 50, step[1], 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** Waits for the next start of an activity of the class (any screen's), dropping the starts before it. */
	public static Intent started(Activity any, Class<?> target) {
		Intent[] found = new Intent[1];
		waitFor(() -> {
			for (Intent i; (i = shadowOf(any).getNextStartedActivity()) != null; )
				if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName()))
					return (found[0] = i) != null;
			return false;
		});
		return found[0];
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}
}
