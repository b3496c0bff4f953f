/*
 * Loads the sounds and bitmaps for the paths game off the UI thread. onPreExecute marks the Paths
 * activity as loading; doInBackground fills its sound map and the static Paths.tutorial and
 * Paths.cellSprite bitmaps; onPostExecute reports completion through loadFinished. The scaling
 * settings and screen height are copied from BrainOptimizer at construction, so the background
 * work uses the values seen when the task was created. The activity is held through a
 * WeakReference so the running task does not keep it alive, and the background and finishing steps
 * skip their work if it has been collected.
 */
package com.zendetro.brainoptimizer.lite.memory.paths;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zendetro.brainoptimizer.lite.BrainOptimizer;
import com.zendetro.brainoptimizer.lite.R;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOMemoryBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

import java.lang.ref.WeakReference;

public class LoadPathsBitmapsTask extends AsyncTask<Void, Void, Void> {

    private final WeakReference<Paths> mainReference;
    private final boolean scaleBitmaps;
    private final int screenHeight;
    private final float scaleFactor;

    public LoadPathsBitmapsTask(Paths mainActivity) {
        mainReference = new WeakReference<Paths>(mainActivity);
        scaleBitmaps = BrainOptimizer.scaleBitmaps;
        scaleFactor = BrainOptimizer.loadScaleFactor;
        screenHeight = BrainOptimizer.screenHeight;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Paths mainActivity = mainReference.get();
        mainActivity.setLoading();
    }

    @Override
    protected Void doInBackground(Void... params) {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        // Decoding at the resource's own pixel size (inScaled false) leaves all resizing to the
        // scaleFactor code below. RGB_565 stores 16 bits per pixel with no alpha channel.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        opts.inInputShareable = true;
        opts.inPurgeable = true;
        opts.inDither = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // Mutable, so that Bitmap.createScaledBitmap always makes a copy: asked for the size a
        // bitmap already has, it would hand back that bitmap, which is then recycled as the source.
        opts.inMutable = true;

        Paths mainActivity = mainReference.get();

        if (mainActivity != null) {
            // Each SoundPool.load call returns a sound ID, which is stored under the matching
            // BOGameView key so that playback can later look sounds up by those keys.
            Resources res = mainActivity.getApplicationContext().getResources();

            //load all sounds
            mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_NUMBERS, mainActivity.soundsPool.load(mainActivity.getApplicationContext(),
                    R.raw.countdown_numbers, 1));
            mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_START, mainActivity.soundsPool.load(mainActivity.getApplicationContext(),
                    R.raw.countdown_start, 1));
            mainActivity.soundsMap.put(BOGameView.SOUND_LAST_SECONDS, mainActivity.soundsPool.load(mainActivity.getApplicationContext(),
                    R.raw.last_seconds, 1));
            mainActivity.soundsMap.put(BOGameView.SOUND_RIGHT, mainActivity.soundsPool.load(mainActivity.getApplicationContext(),
                    R.raw.right, 1));
            mainActivity.soundsMap.put(BOGameView.SOUND_WRONG, mainActivity.soundsPool.load(mainActivity.getApplicationContext(),
                    R.raw.wrong, 1));
            mainActivity.soundsMap.put(BOGameView.SOUND_LEVEL_UP, mainActivity.soundsPool.load(mainActivity.getApplicationContext(),
                    R.raw.level_up, 1));

            // The shared memory-game bitmaps load first, with the same scaling choice and decode
            // options as the paths bitmaps.
            BOMemoryBitmaps.startLoading(scaleBitmaps, scaleFactor, res, opts, screenHeight);

            if (scaleBitmaps) {
                Bitmap bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_paths_tutorial, opts);
                Paths.tutorial = Bitmap.createScaledBitmap(bitmap_not_scaled,
                        (int) (bitmap_not_scaled.getWidth() * scaleFactor),
                        (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
                // The unscaled source is recycled as soon as its scaled copy exists, freeing its
                // memory before the next decode.
                bitmap_not_scaled.recycle();

                // The sprite's target size comes from BOUtil helpers given the frame count. Cell
                // later divides the width by the same SPRITE_FRAMES to cut out each frame, so the
                // two must agree.
                bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_paths_cell_sprite, opts);
                int spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor,
                        Cell.SPRITE_FRAMES);
                int spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(),
                        bitmap_not_scaled.getHeight(), spriteScaledWidth);
                Paths.cellSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth,
                        spriteScaledHeight, true);
                bitmap_not_scaled.recycle();
            } else {
                // Without scaling, the decoded bitmaps are used at their decoded size.
                Paths.tutorial = BitmapFactory.decodeResource(res, R.raw.m_paths_tutorial, opts);
                Paths.cellSprite = BitmapFactory.decodeResource(res, R.raw.m_paths_cell_sprite, opts);
            }

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Paths mainActivity = mainReference.get();
        // Skipped when the activity is gone, since there is nothing left to notify.
        if (mainActivity != null)
            mainActivity.loadFinished();
    }

}
