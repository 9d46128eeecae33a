// Stand-in for the Android-Image-Cropper view: shows a bitmap, crops its centre within the min/max size, rotates.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CropImageView extends FrameLayout {

    private final Paint mDim = new Paint();
    private final Paint mFrame = new Paint();
    private Bitmap mBitmap;
    /** mBitmap turned by mDegrees: what is shown and cropped. */
    private Bitmap mShown;
    private int mDegrees;
    private int mMinWidth, mMinHeight;
    private int mMaxWidth = Integer.MAX_VALUE, mMaxHeight = Integer.MAX_VALUE;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mDim.setColor(0x99000000);
        mFrame.setColor(Color.WHITE);
        mFrame.setStyle(Paint.Style.STROKE);
        mFrame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mDegrees = 0;
        mShown = bitmap;
        invalidate();
    }

    public void setMaxCropResultSize(int maxWidth, int maxHeight) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        invalidate();
    }

    public void setMinCropResultSize(int minWidth, int minHeight) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        invalidate();
    }

    public void rotateImage(int degrees) {
        if (mBitmap == null) {
            return;
        }
        mDegrees = ((mDegrees + degrees) % 360 + 360) % 360;
        Matrix matrix = new Matrix();
        matrix.postRotate(mDegrees);
        mShown = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        invalidate();
    }

    /** The centred region of the turned image, as large as the image allows within the min/max size. */
    public Bitmap getCroppedImage() {
        Bitmap shown = mShown;
        if (shown == null) {
            return null;
        }
        Rect r = cropRect(shown);
        return Bitmap.createBitmap(shown, r.left, r.top, r.width(), r.height());
    }

    /**
     * Unlike the library's view, where the user drags and resizes the crop window, this stub takes
     * no touch input and always crops the centred rectangle found here. For example, a 1000x600
     * image with a 500x500 maximum and no minimum gives w 500, h 500, left 250 and top 50.
     */
    private Rect cropRect(Bitmap shown) {
        int w = Math.min(shown.getWidth(), Math.max(mMinWidth, Math.min(mMaxWidth, shown.getWidth())));
        int h = Math.min(shown.getHeight(), Math.max(mMinHeight, Math.min(mMaxHeight, shown.getHeight())));
        int left = (shown.getWidth() - w) / 2, top = (shown.getHeight() - h) / 2;
        return new Rect(left, top, left + Math.max(w, 1), top + Math.max(h, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap shown = mShown;
        if (shown == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float s = Math.min((float) getWidth() / shown.getWidth(), (float) getHeight() / shown.getHeight());
        float dx = (getWidth() - shown.getWidth() * s) / 2, dy = (getHeight() - shown.getHeight() * s) / 2;
        canvas.save();
        canvas.translate(dx, dy);
        canvas.scale(s, s);
        canvas.drawBitmap(shown, 0, 0, null);
        Rect r = cropRect(shown);
        canvas.drawRect(0, 0, shown.getWidth(), r.top, mDim);
        canvas.drawRect(0, r.bottom, shown.getWidth(), shown.getHeight(), mDim);
        canvas.drawRect(0, r.top, r.left, r.bottom, mDim);
        canvas.drawRect(r.right, r.top, shown.getWidth(), r.bottom, mDim);
        canvas.restore();
        canvas.drawRect(dx + r.left * s, dy + r.top * s, dx + r.right * s, dy + r.bottom * s, mFrame);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap mBitmap;

        CropResult(Bitmap bitmap) {
            mBitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }
    }
}
