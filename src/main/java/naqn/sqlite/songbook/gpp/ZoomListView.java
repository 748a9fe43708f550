package naqn.sqlite.songbook.gpp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView which allows for zooming and scrolling a list view.
 */
public class ZoomListView extends ListView {
    /**
     * -1 means no finger is being tracked.
     */
    private int activePointerId = -1; // Keep track of the usage of pointers
    /**
     * ScaleListener keeps this between 1 and 3.
     */
    private float zoom = 1.f; // The scaling of the list
    private float panX;
    private float panY;
    private float viewWidth;
    private float viewHeight;
    /**
     * Pan offsets stay within minPan to 0, so content moves left or up only as far as the zoomed
     * overflow.
     */
    private float minPanX = 0.f;
    private float minPanY = 0.f;
    private float touchX;
    private float touchY;
    private List<String> songLines = new ArrayList<String>();
    private List<String> chords = new ArrayList<String>();
    private ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());

    public List<String> getChords() {
		return chords;
	}

	public void setChords(List<String> chords) {
		this.chords = chords;
	}

	public List<String> getSongLines() {
		return songLines;
	}

	public void setSongLines(List<String> songLines) {
		this.songLines = songLines;
	}

    



    public ZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(panX, panY);
        canvas.scale(zoom, zoom);
        canvas.restore();
    }

    /**
     * Dispatch draw to the underlying list view
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
       
        // At zoom 1 the list fits the view, so any pan left over is dropped.
        if (zoom==1) {
        	panX= 0;
        	panY= 0; 
        }
        // Translating before scaling keeps the pan in screen pixels and makes the zoom pivot on
        // the top-left corner.
        canvas.translate(panX, panY); // pan
        canvas.scale(zoom, zoom); // Scale
        super.dispatchDraw(canvas); // Dispatch draw to the underlying list view.
        canvas.restore();
        invalidate();
    }

    /* Touch events are used for scrolling and zooming */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super keeps the list's own scrolling and item clicks working; it sees the event mapped
        // back through the pan and zoom, so a tap hits the row drawn under the finger, and the
        // event is mapped forth again after. Every event also reaches the scale detector, so it
        // sees each pointer go down and up. Returning true keeps the rest of the gesture coming
        // here.
        Matrix unzoom = new Matrix();
        unzoom.setTranslate(-panX, -panY);
        unzoom.postScale(1 / zoom, 1 / zoom);
        ev.transform(unzoom);
        super.onTouchEvent(ev);
        unzoom.invert(unzoom);
        ev.transform(unzoom);
        final int action = ev.getAction();
        scaleDetector.onTouchEvent(ev); // dispatch touch event to scale detector
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                touchX = x;
                touchY = y;
                activePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // The active pointer is found by id because pointer indexes shift when other
                // fingers lift.
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);
                // Calculate the distance moved
                final float dx = x - touchX;
                final float dy = y - touchY;

                // The delta is taken from the previous sample, and the touch point is updated
                // below, so panning is incremental.
                panX += dx;
                panY += dy;

                // Must limit panning to edges of the screen.
                if (panX>0) {
                	panX = 0;
                } else if (panX < minPanX) {
                	panX = minPanX;
                }
               
                if (panY>0) {
                	panY = 0;
                } else if (panY < minPanY) {
                	panY = minPanY;
                }
                
                touchX = x;
                touchY = y;
                invalidate();
                break;
            }

            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    touchX = ev.getX(newPointerIndex);
                    touchY = ev.getY(newPointerIndex);
                    activePointerId = ev.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        return true;
    }

    /* Keeps track of size changes */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These are the spec sizes, the parent's offer before measuring, used as the unzoomed
        // extents for the pan limits.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);        
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /* ScaleListener takes care of scaling events */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
         
            zoom *= detector.getScaleFactor(); // Get the scale factor from the detector            
            zoom = Math.max(1f, Math.min(zoom, 3.0f)); // Prevent the list from getting too large or small. 
         
            // Recalculate the limit of swiping in X and Y after zoom
            minPanX = viewWidth - (viewWidth * zoom);
            minPanY = viewHeight - ((viewHeight) * zoom);            
            invalidate();
            return true;
        }
    }
}
