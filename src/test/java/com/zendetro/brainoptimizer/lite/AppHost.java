package com.zendetro.brainoptimizer.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.zendetro.brainoptimizer.lite.shared.BOGameState;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Does the phone's part for the app under Robolectric: starts the launcher activity, follows
 * startActivity and finish(), calls the surface callbacks that Robolectric's holder never calls,
 * delivers touches and back, lets time pass for real and on the main looper, and draws the screen.
 */
public class AppHost {
	public static final int WIDTH = 768;
	public static final int HEIGHT = 1280;
	private static final int TICK = 10;
	/** Centres of BOMenu4Buttons' buttons: top left, top right, bottom left, bottom right. */
	public static final float[][] MENU_BUTTONS = {{202, 486}, {566, 588}, {202, 838}, {566, 926}};

	/** The screens that came on, in order. */
	public final List<View> shown = new ArrayList<>();

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final Set<SurfaceView> created = new HashSet<>();
	private final AtomicInteger tasks = new AtomicInteger();
	private final ExecutorService pool = Executors.newCachedThreadPool();

	public AppHost(Class<? extends Activity> launcher) {
		// AsyncTasks still run on their own threads; counting them lets settle() wait for them.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			tasks.incrementAndGet();
			pool.execute(() -> {
				try {
					task.run();
				} finally {
					tasks.decrementAndGet();
				}
			});
		});
		stack.add(Robolectric.buildActivity(launcher).setup());
		settle();
	}

	/** Lets each AsyncTask started from now on run only after ms, so that its activity can go while it loads. */
	public static void delayTasks(long ms) {
		ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			task.run();
		}).start());
	}

	/** Starts the app and opens a game: category and game are MENU_BUTTONS indexes. */
	public static AppHost startGame(int category, int game) {
		AppHost host = new AppHost(BrainOptimizer.class);
		host.tap(384, 640);
		host.tapDialogButton(DialogInterface.BUTTON_POSITIVE);
		for (int button : new int[] {0, category, game})
			host.tap(MENU_BUTTONS[button][0], MENU_BUTTONS[button][1]);
		return host;
	}

	/** Opens a game, leaves its tutorial and lets the countdown run until play begins. */
	public static AppHost playGame(int category, int game) {
		AppHost host = startGame(category, game);
		BOGameState tutorial = host.gameState();
		host.tap(384, 640);
		BOGameState countdown = host.gameState();
		host.waitFor(() -> host.gameState() != countdown, 8000);
		if (host.gameState() == tutorial || host.gameState() == countdown)
			throw new AssertionError("play did not begin");
		return host;
	}

	/**
	 * Gives the game on screen one right and one wrong answer, then right answers up to its
	 * level's count, checking what the play state counts, the sounds, and that the next level's
	 * questions (nextQuestions) become the level's (levelQuestions).
	 */
	public void playRightWrongAndLevelUp(Consumer<Boolean> answer, String nextQuestions, String levelQuestions) {
		BOGameState play = gameState();
		ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(top(), "soundsPool"));

		answer.accept(true);
		assertEquals(1, (int) ReflectionHelpers.getField(play, "rightAnswers"));
		assertTrue(sounds.wasResourcePlayed(R.raw.right));

		answer.accept(false);
		assertEquals(2, (int) ReflectionHelpers.getField(play, "totalAnswers"));
		assertEquals(1, (int) ReflectionHelpers.getField(play, "rightAnswers"));
		assertTrue(sounds.wasResourcePlayed(R.raw.wrong));

		int needed = ReflectionHelpers.getField(play, "levelRightAnswers");
		Object next = ReflectionHelpers.getField(play, nextQuestions);
		for (int i = 1; i < needed; i++)
			answer.accept(true);
		assertEquals(1, (int) ReflectionHelpers.getField(play, "currentLevel"));
		assertSame(next, ReflectionHelpers.getField(play, levelQuestions));
	}

	/** The state that the game on screen shows now. */
	public BOGameState gameState() {
		return ReflectionHelpers.getField(screen(), "gameState");
	}

	/** A field of the state that the game on screen shows now. */
	public <T> T state(String field) {
		return ReflectionHelpers.getField(gameState(), field);
	}

	/** Waits until the answered question, held in the state's field, has faded out and the next one is on. */
	public void nextQuestion(Object question, String field) {
		assertTrue(waitFor(() -> state(field) != question, 3000));
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** The view that fills the top activity's screen: the first child of its layout. */
	public View screen() {
		Activity top = top();
		if (top == null) return null;
		ViewGroup content = top.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		return layout.getChildCount() == 0 ? null : layout.getChildAt(0);
	}

	/** Finishes the activities one after another, so that no render thread outlives the test. */
	public void close() {
		for (int i = 0; i < 10 && top() != null; i++) {
			top().finish();
			settle();
		}
	}

	/** Lets time pass until the condition holds, for at most ms. */
	public boolean waitFor(java.util.function.BooleanSupplier condition, long ms) {
		for (long t = 0; t < ms && !condition.getAsBoolean(); t += 50)
			pass(50);
		return condition.getAsBoolean();
	}

	/** Lets time pass until no AsyncTask runs, then a little more for the results. */
	public void settle() {
		pass(50);
		for (int i = 0; i < 2000 && tasks.get() > 0; i++)
			pass(TICK);
		pass(50);
	}

	/** Lets ms pass on the wall clock (render threads) and on the main looper (Handlers). */
	public void pass(long ms) {
		for (long t = 0; t < ms && top() != null; t += TICK) {
			try {
				Thread.sleep(TICK);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TICK));
			follow();
		}
	}

	public void tap(float x, float y) {
		drag(new float[][] {{x, y}});
	}

	/** Down at the first point, moves through the others, up at the last. */
	public void drag(float[][] points) {
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, points[0][0], points[0][1]);
		for (int i = 1; i < points.length; i++) {
			for (int s = 1; s <= 8; s++) {
				float x = points[i - 1][0] + (points[i][0] - points[i - 1][0]) * s / 8;
				float y = points[i - 1][1] + (points[i][1] - points[i - 1][1]) * s / 8;
				touch(down, MotionEvent.ACTION_MOVE, x, y);
			}
		}
		float[] last = points[points.length - 1];
		touch(down, MotionEvent.ACTION_UP, last[0], last[1]);
		settle();
	}

	private void touch(long down, int action, float x, float y) {
		if (top() == null) return;
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		// Touches go to the window on top: the dialog, placed where draw() puts it, if one shows.
		Dialog dialog = dialog();
		if (dialog != null) {
			View decor = dialog.getWindow().getDecorView();
			event.offsetLocation(-(WIDTH - decor.getWidth()) / 2f, -(HEIGHT - decor.getHeight()) / 2f);
			dialog.dispatchTouchEvent(event);
		} else {
			top().dispatchTouchEvent(event);
		}
		event.recycle();
		pass(2 * TICK);
	}

	public void back() {
		if (top() != null) top().onBackPressed();
		settle();
	}

	/** The dialog on screen, if any. */
	public Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Taps the centre of a view of the dialog on screen. */
	public void tapInDialog(View view) {
		View decor = dialog().getWindow().getDecorView();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		tap((WIDTH - decor.getWidth()) / 2f + at[0] + view.getWidth() / 2f,
				(HEIGHT - decor.getHeight()) / 2f + at[1] + view.getHeight() / 2f);
	}

	/** Taps a button of the dialog on screen, such as DialogInterface.BUTTON_POSITIVE. */
	public void tapDialogButton(int which) {
		tapInDialog(((AlertDialog) dialog()).getButton(which));
	}

	/** Runs one step: "x,y" taps, "x1,y1>x2,y2[>...]" drags, "back", "wait:MS". */
	public void step(String step) {
		if (step.equals("back")) {
			back();
		} else if (step.startsWith("wait:")) {
			pass(Long.parseLong(step.substring(5)));
			settle();
		} else {
			String[] parts = step.split(">");
			float[][] points = new float[parts.length][];
			for (int i = 0; i < parts.length; i++) {
				String[] xy = parts[i].split(",");
				points[i] = new float[] {Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
			}
			drag(points);
		}
	}

	/** Draws the screen as a surface would get it, with the dialog on top, and writes a PNG. */
	public Bitmap draw(String file) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.setDensity(Bitmap.DENSITY_NONE);
		View screen = screen();
		if (screen instanceof SurfaceView && created.contains(screen)) {
			synchronized (((SurfaceView) screen).getHolder()) {
				screen.draw(canvas);
			}
		}
		Dialog dialog = dialog();
		if (dialog != null) {
			View decor = dialog.getWindow().getDecorView();
			canvas.save();
			canvas.translate((WIDTH - decor.getWidth()) / 2f, (HEIGHT - decor.getHeight()) / 2f);
			decor.draw(canvas);
			canvas.restore();
		}
		if (file != null) {
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		return bitmap;
	}

	/** Follows a started or finished activity, and creates the surfaces that came on screen. */
	private void follow() {
		ActivityController<? extends Activity> current = stack.get(stack.size() - 1);
		Intent next = shadowOf(current.get()).getNextStartedActivity();
		if (next != null) {
			current.pause();
			try {
				Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				stack.add(Robolectric.buildActivity(started, next).setup());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			current.stop();
			destroySurfaces(current.get());
		} else if (current.get().isFinishing()) {
			current.pause().stop();
			destroySurfaces(current.get());
			current.destroy();
			stack.remove(current);
			if (!stack.isEmpty())
				stack.get(stack.size() - 1).restart().resume();
		}
		View screen = screen();
		if (screen instanceof SurfaceView && screen.isAttachedToWindow() && created.add((SurfaceView) screen)) {
			final SurfaceView surface = (SurfaceView) screen;
			shown.add(surface);
			surface.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				public void onViewAttachedToWindow(View v) {
				}

				public void onViewDetachedFromWindow(View v) {
					destroySurface(surface);
				}
			});
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks()))
				callback.surfaceCreated(holder);
		}
	}

	private void destroySurface(SurfaceView surface) {
		if (created.remove(surface)) {
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks()))
				callback.surfaceDestroyed(holder);
		}
	}

	private void destroySurfaces(Activity activity) {
		for (SurfaceView surface : new ArrayList<>(created))
			if (surface.getContext() == activity)
				destroySurface(surface);
	}
}
