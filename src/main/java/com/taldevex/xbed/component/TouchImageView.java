package com.taldevex.xbed.component;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that zooms with two fingers (up to 4x) and pans while zoomed; a double tap goes back to
 * the fitted picture. Until the first zoom it shows the picture with its own scale type, so the
 * caller's FIT_CENTER applies. While zoomed it keeps horizontal drags to itself, except at the
 * picture's edge, where a pager around it can take over.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix zoomMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private final RectF imageRect = new RectF();
    private ScaleType fittedScaleType;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private float lastX;
    private float lastY;
    /**
     * Set when a finger goes down or up, so the next move starts a new drag from where it is.
     */
    private boolean reanchor;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                startZoom();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = currentScale();
                // Limits the total zoom to 1..MAX_SCALE times the fitted size.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A new picture starts fitted again.
        if (fittedScaleType != null) {
            super.setScaleType(fittedScaleType);
            fittedScaleType = null;
        }
        super.setImageDrawable(drawable);
    }

    /**
     * Switches to MATRIX mode starting from the matrix that the fitted scale type produced.
     */
    private void startZoom() {
        if (fittedScaleType == null && getDrawable() != null) {
            fittedScaleType = getScaleType();
            baseMatrix.set(getImageMatrix());
            zoomMatrix.reset();
            super.setScaleType(ScaleType.MATRIX);
            applyZoom();
        }
    }

    private void resetZoom() {
        if (fittedScaleType != null) {
            super.setScaleType(fittedScaleType);
            fittedScaleType = null;
            zoomMatrix.reset();
        }
    }

    private float currentScale() {
        zoomMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoomed picture covering the view: no gap opens at an edge while the picture is
     * larger than the view, and a smaller picture stays centred.
     */
    private void applyZoom() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(imageRect);
        float dx = fixTranslation(imageRect.left, imageRect.right, getWidth());
        float dy = fixTranslation(imageRect.top, imageRect.bottom, getHeight());
        zoomMatrix.postTranslate(dx, dy);
        matrix.postTranslate(dx, dy);
        imageRect.offset(dx, dy);
        setImageMatrix(matrix);
    }

    private static float fixTranslation(float start, float end, float viewSize) {
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (fittedScaleType != null && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                reanchor = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (reanchor) {
                    reanchor = false;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                if (fittedScaleType != null && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    float before = imageRect.left;
                    zoomMatrix.postTranslate(dx, dy);
                    applyZoom();
                    // At the picture's edge the drag did not move it; let the parent page instead.
                    if (before == imageRect.left && dx != 0 && getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
