/*
 * Loads the Letters game's sounds and bitmaps off the UI thread, with UI-thread callbacks before
 * and after. onPreExecute calls setLoading. doInBackground then registers six sounds, calls
 * BOReflexesBitmaps.startLoading and decodes nine images into static Letters fields. onPostExecute
 * calls loadFinished. The scale settings are copied from BrainOptimizer when the task is built,
 * and the activity is reached only through a weak reference.
 */
package com.zendetro.brainoptimizer.lite.reflexes.letters;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zendetro.brainoptimizer.lite.BrainOptimizer;
import com.zendetro.brainoptimizer.lite.R;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOReflexesBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

import java.lang.ref.WeakReference;

public class LoadLettersBitmapsTask extends AsyncTask<Void, Void, Void> {
    /**
     * Weak, so a pending task does not keep a closed activity from being collected; each callback
     * reads it again with get().
     */
    private final WeakReference<Letters> mainReference;
    private final boolean scaleBitmaps;
    private final float scaleFactor;
    private final int screenHeight;

    public LoadLettersBitmapsTask(Letters mainActivity) {
        mainReference = new WeakReference<Letters>(mainActivity);
        // Copied once here, so later changes to these BrainOptimizer values do not affect a task
        // that is already built.
        scaleBitmaps = BrainOptimizer.scaleBitmaps;
        scaleFactor = BrainOptimizer.loadScaleFactor;
        screenHeight = BrainOptimizer.screenHeight;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground starts.
        Letters mainActivity = mainReference.get();
        mainActivity.setLoading();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // AsyncTask workers normally run at background priority; this gives the loading work
        // default scheduling priority instead.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);

        // initialize bitmaps in background
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Density scaling is off, so each bitmap is decoded at the pixel size of its raw resource
        // and only scaleFactor changes that size.
        opts.inScaled = false;

        opts.inInputShareable = true;
        opts.inPurgeable = true;

        opts.inDither = false;
        // RGB_565 stores 2 bytes per pixel with no alpha channel, half the memory of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // Mutable, so that Bitmap.createScaledBitmap always makes a copy: asked for the size a
        // bitmap already has, it would hand back that bitmap, which is then recycled as the source.
        opts.inMutable = true;

        // Null when the activity has been collected; in that case nothing is loaded and the task
        // just returns.
        Letters mainActivity = mainReference.get();

        if (mainActivity != null) {
            Resources res = mainActivity.getApplicationContext().getResources();

            // initialize sound pool
            mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_NUMBERS, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.countdown_numbers, 1));
            // Like the line above, each load returns the pool's id for the sound, which is stored
            // under the BOGameView key used to play it; every sound has priority 1.
            mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_START, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.countdown_start, 1));
            mainActivity.soundsMap.put(BOGameView.SOUND_LAST_SECONDS, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.last_seconds, 1));
            mainActivity.soundsMap.put(BOGameView.SOUND_RIGHT, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.right, 1));
            mainActivity.soundsMap.put(BOGameView.SOUND_WRONG, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.wrong, 1));
            mainActivity.soundsMap.put(BOGameView.SOUND_LEVEL_UP, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.level_up, 1));

            // Gets the same options, scale settings and screen height as the letters bitmaps, and
            // is called before they are decoded, on this worker thread.
            BOReflexesBitmaps.startLoading(scaleBitmaps, scaleFactor, res, opts, screenHeight);

            // initialize letters bitmaps
            if (scaleBitmaps) {
                // Scaled path: each image is decoded at full size and a scaled copy is stored in
                // its Letters field. The decoded original is then recycled to free its pixels
                // before the next decode.
                Bitmap bitmap_not_scaled;
                int bitmapWidth;
                int bitmapHeight;

                // initialize tutorial
                bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_letters_tutorial, opts);
                // Plain scaling, truncated by the int cast: a 480 x 320 image at scaleFactor 1.5
                // becomes 720 x 480, and a width of 333 at 0.75 gives 249.75, stored as 249.
                Letters.tutorial = Bitmap.createScaledBitmap(bitmap_not_scaled, (int)(bitmap_not_scaled.getWidth() * scaleFactor), (int)(bitmap_not_scaled.getHeight() * scaleFactor), true);
                bitmap_not_scaled.recycle();

                // initialize red mail box
                bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_letters_red_mail_box, opts);
                // The height comes from BOUtil with 4 passed in, the same count of frame rows that
                // MailBox cuts its sheet into. The width then follows from the original size and
                // that height.
                bitmapHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 4);
                bitmapWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapHeight);
                Letters.redMailBox = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
                bitmap_not_scaled.recycle();

                // initialize blue mail box
                bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_letters_blue_mail_box, opts);
                // Reuses the red mail box size, so the blue and green sheets are scaled to those
                // dimensions whatever their own size is.
                Letters.blueMailBox = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
                bitmap_not_scaled.recycle();

                // initialize green mail box
                bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_letters_green_mail_box, opts);
                Letters.greenMailBox = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
                bitmap_not_scaled.recycle();

                // initialize source box
                bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_letters_source_box, opts);
                // The source box gets its own size by the same rule, again with 4, matching the
                // frame rows in SourceBox.
                bitmapHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 4);
                bitmapWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapHeight);
                Letters.sourceBox = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
                bitmap_not_scaled.recycle();

                // initialize red letter
                bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_letters_red_letter, opts);
                // Letters are sized from the width instead, with 2 passed to the H variants; that
                // width and height pair is reused for the blue and green letters below.
                bitmapWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
                bitmapHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapWidth);
                Letters.redLetter = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
                bitmap_not_scaled.recycle();

                // initialize blue letter
                bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_letters_blue_letter, opts);
                Letters.blueLetter = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
                bitmap_not_scaled.recycle();

                // initialize green letter
                bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_letters_green_letter, opts);
                Letters.greenLetter = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
                bitmap_not_scaled.recycle();

                // initialize miss line
                bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_letters_miss_line, opts);
                // The miss line is scaled plainly, like the tutorial.
                Letters.missLine = Bitmap.createScaledBitmap(bitmap_not_scaled, (int)(bitmap_not_scaled.getWidth() * scaleFactor), (int)(bitmap_not_scaled.getHeight() * scaleFactor), true);
                bitmap_not_scaled.recycle();
            } else {
                // Unscaled path: the decoded bitmaps are stored as they are, so there is no copy
                // to recycle.
                Letters.tutorial = BitmapFactory.decodeResource(res, R.raw.r_letters_tutorial, opts);
                Letters.redMailBox = BitmapFactory.decodeResource(res, R.raw.r_letters_red_mail_box, opts);
                Letters.blueMailBox = BitmapFactory.decodeResource(res, R.raw.r_letters_blue_mail_box, opts);
                Letters.greenMailBox = BitmapFactory.decodeResource(res, R.raw.r_letters_green_mail_box, opts);
                Letters.redLetter = BitmapFactory.decodeResource(res, R.raw.r_letters_red_letter, opts);
                Letters.blueLetter = BitmapFactory.decodeResource(res, R.raw.r_letters_blue_letter, opts);
                Letters.greenLetter = BitmapFactory.decodeResource(res, R.raw.r_letters_green_letter, opts);
                Letters.sourceBox = BitmapFactory.decodeResource(res, R.raw.r_letters_source_box, opts);
                Letters.missLine = BitmapFactory.decodeResource(res, R.raw.r_letters_miss_line, opts);
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread once doInBackground returns and ends the loading state set in
        // onPreExecute; it is skipped when the activity has been collected.
        Letters mainActivity = mainReference.get();
        if (mainActivity != null)
            mainActivity.loadFinished();
    }
}
