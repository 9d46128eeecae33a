// Stand-in for the CropIwa cropper view: shows an image under a centred crop frame; pinch zooms, drag moves.
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import java.io.InputStream;

public class CropIwaView extends FrameLayout {

    /** Largest side a shown image is decoded to. */
    private static final int MAX_SIDE = 2048;

    private final OverlayConfig mOverlayConfig = new OverlayConfig();
    private final ImageConfig mImageConfig = new ImageConfig();
    private final ScaleGestureDetector mScaleDetector;
    private final Paint mDim = new Paint();
    private final Paint mFrame = new Paint();
    private Bitmap mBitmap;
    private float mTranslateX, mTranslateY, mLastX, mLastY;

    public CropIwaView(Context context) {
        this(context, null);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mDim.setColor(0x99000000);
        mFrame.setColor(Color.WHITE);
        mFrame.setStyle(Paint.Style.STROKE);
        mFrame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mImageConfig.scaleEnabled) {
                    mImageConfig.scale = Math.max(mImageConfig.minScale,
                            Math.min(mImageConfig.maxScale, mImageConfig.scale * detector.getScaleFactor()));
                    invalidate();
                }
                return true;
            }
        });
    }

    /**
     * Decodes on the calling thread, where CropIwa loads the image in the background; a failed
     * load only logs and leaves no image shown.
     */
    public void setImageUri(Uri uri) {
        mBitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(uri, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            mBitmap = decode(uri, options);
        } catch (Exception e) {
            Log.e("CropIwaView", "cannot load " + uri, e);
        }
        mImageConfig.scale = 1f;
        mTranslateX = mTranslateY = 0;
        invalidate();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws Exception {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    public OverlayConfig configureOverlay() {
        return mOverlayConfig;
    }

    public ImageConfig configureImage() {
        return mImageConfig;
    }

    /** The frame: the largest rectangle of the aspect ratio (if any) within 80% of the view, centred. */
    private RectF frame() {
        // The frame stays fixed here, while CropIwa's frame can be resized by dragging its edges
        // and corners.
        float w = getWidth() * 0.8f, h = getHeight() * 0.8f;
        AspectRatio ratio = mOverlayConfig.aspectRatio;
        if (ratio != null && ratio.width > 0 && ratio.height > 0) {
            if (w * ratio.height > h * ratio.width) {
                w = h * ratio.width / ratio.height;
            } else {
                h = w * ratio.height / ratio.width;
            }
        }
        float left = (getWidth() - w) / 2, top = (getHeight() - h) / 2;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF frame = frame();
        if (mBitmap != null && frame.width() > 0) {
            // scale 1 makes the image just cover the frame
            float s = Math.max(frame.width() / mBitmap.getWidth(), frame.height() / mBitmap.getHeight())
                    * mImageConfig.scale;
            canvas.save();
            canvas.translate(getWidth() / 2f + mTranslateX, getHeight() / 2f + mTranslateY);
            canvas.scale(s, s);
            canvas.drawBitmap(mBitmap, -mBitmap.getWidth() / 2f, -mBitmap.getHeight() / 2f, null);
            canvas.restore();
        }
        canvas.drawRect(0, 0, getWidth(), frame.top, mDim);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mDim);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mDim);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mDim);
        canvas.drawRect(frame, mFrame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && mImageConfig.translationEnabled) {
            // Dragging is unbounded here, so the image can leave the frame, while CropIwa keeps
            // the image covering the crop area.
            mTranslateX += event.getX() - mLastX;
            mTranslateY += event.getY() - mLastY;
            invalidate();
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }

    public class OverlayConfig {
        AspectRatio aspectRatio;

        public OverlayConfig setAspectRatio(AspectRatio ratio) {
            aspectRatio = ratio;
            return this;
        }

        public void apply() {
            invalidate();
        }
    }

    public class ImageConfig {
        boolean scaleEnabled = true;
        boolean translationEnabled = true;
        float scale = 1f;
        float minScale = 1f;
        float maxScale = 3f;

        public ImageConfig setImageScaleEnabled(boolean enabled) {
            scaleEnabled = enabled;
            return this;
        }

        public ImageConfig setImageTranslationEnabled(boolean enabled) {
            translationEnabled = enabled;
            return this;
        }

        public ImageConfig setMinScale(float min) {
            minScale = min;
            return this;
        }

        public float getScale() {
            return scale;
        }

        public float getMinScale() {
            return minScale;
        }

        public float getMaxScale() {
            return maxScale;
        }

        public void apply() {
            invalidate();
        }
    }
}
