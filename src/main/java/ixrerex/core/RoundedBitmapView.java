/*
 * Draws a bitmap scaled to fit and centred in the view, filled inside a rounded rectangle and
 * outlined by a 4-pixel border. `setImage` records the bitmap size, builds the border paint, puts
 * a bitmap shader on the fill paint and builds the image-to-view matrix. `onMeasure` derives a
 * missing dimension from the bitmap's aspect ratio. `onSizeChanged` rebuilds the matrix for the
 * new size, and `onDraw` paints through that matrix. Nothing is drawn until `setImage` has run,
 * because only it sets `borderPaint`.
 */
package ixrerex.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

public final class RoundedBitmapView extends View {
    public Paint borderPaint;
    public float cornerRadius;
    public Paint fillPaint;
    public RectF imageBounds;
    public Matrix imageMatrix;
    /**
     * Zero means no image yet, and then `onMeasure` skips the aspect-ratio adjustment.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;

    public final void initPaint() {
        Paint paint = new Paint();
        this.fillPaint = paint;
        paint.setAntiAlias(true);
    }

    public final void setImage(Bitmap bitmap, float cornerRadius, int borderColor) {
        this.imageWidth = bitmap.getWidth();
        this.imageHeight = bitmap.getHeight();
        this.cornerRadius = cornerRadius;
        setImageBorder(borderColor);
        this.imageMatrix = new Matrix();
        this.imageBounds = new RectF(0.0f, 0.0f, this.imageWidth, this.imageHeight);
        // Uses the view's current size, which may be zero before layout; `onSizeChanged`
        // recomputes the matrix once a real size is known.
        RectF viewBounds = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        this.imageMatrix.setRectToRect(this.imageBounds, viewBounds, Matrix.ScaleToFit.CENTER);
        // The shader paints the bitmap in its own pixel coordinates. CLAMP repeats the edge pixels
        // if the shape extends past the bitmap.
        this.fillPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // `requestLayout` lets `onMeasure` apply the new bitmap's aspect ratio, and `invalidate`
        // repaints with the new shader.
        requestLayout();
        invalidate();
    }

    public RoundedBitmapView(Context context) {
        super(context);
        // `fillPaint` must exist before `setImage`, which sets a shader on it.
        initPaint();
    }

    private void setImageBorder(int borderColor) {
        Paint paint = new Paint();
        paint.setColor(borderColor);
        this.borderPaint = paint;
        paint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(4.0f);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // A null border paint means `setImage` has not run, so there is no shader or image size to
        // draw.
        if (this.borderPaint == null) {
            return;
        }
        canvas.save();
        // The rest of the drawing happens in bitmap pixel coordinates, so the corner radius and
        // the border width are scaled along with the image.
        canvas.concat(this.imageMatrix);
        float radius = this.cornerRadius;
        canvas.drawRoundRect(this.imageBounds, radius, radius, this.fillPaint);
        // Inset the border by half its stroke so it stays inside the image bounds
        float halfStroke = this.borderPaint.getStrokeWidth() / 2;
        // With the 4-pixel stroke the inset is 2 on each side, so a 400x300 image gets a border
        // rectangle from (2,2) to (398,298).
        RectF borderBounds = new RectF(this.imageBounds);
        borderBounds.left += halfStroke;
        borderBounds.top += halfStroke;
        borderBounds.right -= halfStroke;
        borderBounds.bottom -= halfStroke;
        float borderRadius = this.cornerRadius;
        canvas.drawRoundRect(borderBounds, borderRadius, borderRadius, this.borderPaint);
        canvas.restore();
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // `Integer.MIN_VALUE` is `MeasureSpec.AT_MOST` and 0 is `UNSPECIFIED`. In both modes this
        // view may pick its own size along that axis.
        boolean widthFlexible = widthMode == Integer.MIN_VALUE || widthMode == 0;
        boolean heightFlexible = heightMode == Integer.MIN_VALUE || heightMode == 0;
        int width = widthSize;
        int bitmapWidth = this.imageWidth;
        if (bitmapWidth != 0 && this.imageHeight != 0) {
            // For example, a 400x300 bitmap gives a ratio of about 1.333. An 800-wide spec with a
            // flexible height yields a height of 600. A fixed 600 height with a flexible width
            // yields a width of 800.
            float aspectRatio = (float) bitmapWidth / this.imageHeight;
            // Width takes priority: the height is derived whenever the width is known, and the
            // width is derived only when that branch does not apply.
            if (width != 0 && heightFlexible) {
                heightSize = (int) (width / aspectRatio);
            } else if (heightSize != 0 && widthFlexible) {
                width = (int) (heightSize * aspectRatio);
            }
        }
        // 1073741824 is `MeasureSpec.EXACTLY`, so the chosen width and height become the measured
        // size.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(heightSize, 1073741824));
    }

    @Override // android.view.View
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.imageMatrix = new Matrix();
        // Uses the stored bitmap size, so before `setImage` the bounds are 0x0.
        this.imageBounds = new RectF(0.0f, 0.0f, this.imageWidth, this.imageHeight);
        RectF viewBounds = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        this.imageMatrix.setRectToRect(this.imageBounds, viewBounds, Matrix.ScaleToFit.CENTER);
    }
}
