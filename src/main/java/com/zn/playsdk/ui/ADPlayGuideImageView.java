/*
 * Plays a looping frame animation of twelve drawables. Each constructor starts loading the frames
 * on a background executor. Once the frames are there, startAnimation creates a handler and a
 * worker thread; every 45 ms the thread sends the next frame index to the handler, which sets the
 * matching drawable. Detaching from the window stops the thread, clears queued frames and drops
 * the drawables. The view never consumes touches.
 */
package com.zn.playsdk.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import support.ResourceLoader;
import support.TaskExecutor;

public class ADPlayGuideImageView extends ImageView {
    /**
     * Null until the background load finishes, and null again after detach. Both the handler and
     * startAnimation check it.
     */
    public Drawable[] frames;
    /**
     * Volatile because the UI thread sets it and the animation thread reads it as its loop
     * condition.
     */
    public volatile boolean running;
    public Thread animationThread;
    /**
     * Copied from frames.length at start, so the worker thread never reads the array itself.
     */
    public int frameCount;

    public Handler frameHandler;

    public ADPlayGuideImageView(Context context) {
        super(context);
        loadFrames(context);
    }

    public final void loadFrames(Context context) {


        // Runs off the calling thread, so frames may still be null when startAnimation is first
        // called.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                frames = new Drawable[]{
                        ResourceLoader.getInstance(context).getDrawable("ic_zksdk_ad_playguide_c_0.png"),
                        ResourceLoader.getInstance(context).getDrawable("ic_zksdk_ad_playguide_c_2.png"),
                        ResourceLoader.getInstance(context).getDrawable("ic_zksdk_ad_playguide_c_4.png"),
                        ResourceLoader.getInstance(context).getDrawable("ic_zksdk_ad_playguide_c_6.png"),
                        ResourceLoader.getInstance(context).getDrawable("ic_zksdk_ad_playguide_c_8.png"),
                        ResourceLoader.getInstance(context).getDrawable("ic_zksdk_ad_playguide_c_10.png"),
                        ResourceLoader.getInstance(context).getDrawable("ic_zksdk_ad_playguide_c_12.png"),
                        ResourceLoader.getInstance(context).getDrawable("ic_zksdk_ad_playguide_c_14.png"),
                        ResourceLoader.getInstance(context).getDrawable("ic_zksdk_ad_playguide_c_16.png"),
                        ResourceLoader.getInstance(context).getDrawable("ic_zksdk_ad_playguide_c_18.png"),
                        ResourceLoader.getInstance(context).getDrawable("ic_zksdk_ad_playguide_c_20.png"),
                        ResourceLoader.getInstance(context).getDrawable("ic_zksdk_ad_playguide_c_21.png")
                };

            }
        });
    }

    public ADPlayGuideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadFrames(context);
    }

    public ADPlayGuideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadFrames(context);
    }

    // 开始播放动画
    public void startAnimation(int duration) {
        if (running) {
            return;
        }

        running = true;
        // The no-argument Handler binds to the calling thread's looper, so startAnimation must be
        // called on the UI thread for the drawables to be set there.
        initHandler();

        if (frames == null) {
            // Nothing to play yet: cleared so that a later start can play.
            running = false;
            return;
        }
        frameCount = frames.length;

        startAnimationThread();
    }

    public final void startAnimationThread() {
        // Allows at most one worker thread per view. onDetachedFromWindow clears the field.
        if (animationThread != null) {
            return;
        }

        animationThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The index is raised before sending, so with 12 frames the order is 1, 2, … 11,
                // 0, 1, and so on. At 45 ms per step, one pass of 12 frames takes about 540 ms.
                int index = 0;
                while (running) {
                    index++;
                    try {

                        if (index >= frameCount) {
                            index = 0;
                        }

                        // The handler may already have been cleared by onDetachedFromWindow while
                        // this loop finishes its step.
                        if (frameHandler != null) {
                            Message msg = frameHandler.obtainMessage( index);
                            frameHandler.sendMessage(msg);
                        }

                        Thread.sleep(45);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        animationThread.start();
    }

    public final void initHandler() {
        if (frameHandler == null) {
            frameHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    if (msg == null) {
                        return;
                    }

                    int index = msg.what;
                    // 有可能当前activity退出，但动画子线程已经启动，再处理主线程的时候 frames已经被销毁
                    if (frames == null) {
                        return;
                    }

                    // Bounds check against the current array, since the index came from the worker
                    // thread.
                    if (index < frames.length) {
                        setImageDrawable(frames[index]);
                    }
                }
            };
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false so touches pass on to the parent.
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        running = false;

        if (animationThread != null) {
            animationThread.interrupt();
            animationThread = null;
        }

        if (frameHandler != null) {
            frameHandler.removeCallbacksAndMessages(null);
            frameHandler = null;
        }

        // Frames are loaded only by the constructors, so after detach a later startAnimation on
        // this view finds null and plays nothing.
        frames = null;
    }
}
