package com.dradatro.app.advancedA32986;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.app.advancedA32986.tool.Info;
import com.dradatro.app.advancedA32986.view.MyProgressDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ContentServer;

/** What the start and the tests share: the stub server, waiting for the main looper, the texts shown. */
final class Screen {

	private static ContentServer server;

	/** Starts the stub content server once and points the app at it. */
	static ContentServer server() throws Exception {
		// One server per test JVM; later calls only re-point Info.server, which a test may have
		// changed.
		if (server == null) {
			server = new ContentServer();
		}
		Info.server = server.url();
		return server;
	}

	/** Runs the main looper until done holds, for ten seconds at most. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// A wall-clock limit, because request threads are real and finish on their own time.
		long end = System.currentTimeMillis() + 10000;
		// Idles first so already posted callbacks run even when done holds at once.
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Gives the request thread time to post its result before the next idle.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** No request of the app is pending: no progress dialog is showing. */
	static boolean settled() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a showing MyProgressDialog counts as pending; alert dialogs do not.
		return !(dialog instanceof MyProgressDialog && dialog.isShowing());
	}

	/** The non-empty texts of the visible views under view. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// Hidden views and all their children are left out.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
