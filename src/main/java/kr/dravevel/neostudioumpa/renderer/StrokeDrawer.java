/*
 * Turns a stored pen stroke into a filled Android Path and draws it on a Canvas. setStroke must
 * run first: it keeps the stroke and any forced color or thickness, sets paint colors and computes
 * smoothed per-dot pressure into mFP. redrawStroke then builds the outline once and caches it on
 * the stroke. To build it, the dots are tested against a screen-shaped rectangle, sent as x, y,
 * force triples to the native prepareStroke, unpacked into edge points with Bezier handles, joined
 * into closed quads with round caps, and then moved by the stroke matrix and the page offsets. The
 * pressure lookup tables are static, so every instance shares them, and each new instance rebuilds
 * them.
 */
package kr.dravevel.neostudioumpa.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import kr.dravevel.neonote2.ndk.NativeNeoNote;
import kr.dravevel.neostudioumpa.NeoStudioUmpaApplication;
import kr.dravevel.neostudioumpa.renderer.structure.NMatrix;
import kr.dravevel.neostudioumpa.room.entity.Dots;
import kr.dravevel.neostudioumpa.room.entity.Strokes;
import kr.dravevel.sdk.metadata.MetadataCtrl;

public class StrokeDrawer {
    /**
     * Used only by getScaledPenThickness; for example, thickness 10 at scale 2 gives 10 * 2 *
     * 0.0007142857 ≈ 0.0143.
     */
    public static float LINE_THICKNESS_SCALE = 0.0007142857f;
    /**
     * Picks the table in getPressureFactor, but after initPressureRecalculatorFactors both table
     * fields refer to the same array, so either value gives the same result.
     */
    public static boolean PEN_FORCE_CORRECTION = false;
    public static final float PEN_PRESSURE_SCALE = 255f;
    public static final int MAX_STROKE_POINTS = 1024;
    /**
     * Chooses which formula fills mPressureFactorStrong_F110; it is read only while the tables are
     * built, so a change takes effect at the next construction.
     */
    public static int lineProfile = 5;
    /**
     * Table lookups are indexed by raw force, so forces must lie in 0..255 or the lookup throws.
     */
    private static float[] mPressureFactor;
    private static float[] mPressureFactorStrong;
    private static float[] mPressureFactor_F100e = new float[256];
    private static float[] mPressureFactorStrong_F100e = new float[256];
    private static float[] mPressureFactor_F110 = new float[256];
    private static float[] mPressureFactorStrong_F110 = new float[256];
    /**
     * One smoothed pressure value per dot of the current stroke, in dot order, rebuilt by
     * initStroke.
     */
    public float[] mFP;
    protected final Paint mFountainPaint = new Paint();
    protected final Paint mPencilPaint = new Paint();
    protected final Paint mDebugPaint = new Paint();
    protected final Paint mSelectPaint = new Paint();
    protected final Paint mErasePaint = new Paint();
    protected final Paint mWritePaint = new Paint();
    protected final Paint mDotLinePaint = new Paint();
    
    protected Paint mDebugLinePaint = null;
    protected Paint mDebugCirclePaint = null;

    protected int mDrawnPointIdx = 0;
    protected int mPenAlpha = 255;
    
    private Strokes mStroke = null;
    /**
     * -1 means "no override". Because -1 is also the int for opaque white (0xFFFFFFFF), that exact
     * color cannot be forced.
     */
    private int mForceColor = -1;
    private int mForceThickness = -1;

    private NativeNeoNote renderer = new NativeNeoNote();
    

    public StrokeDrawer() {
		super();
		// The tables must exist before getPressureFactor is called, including the static
		// RecalcPressureFactor, so at least one instance has to be constructed first.
		initPressureRecalculatorFactors();
	    initPaints();
	}


    protected void initPaints() {
        mDebugLinePaint = new Paint();
        mDebugCirclePaint = new Paint();

    	mDebugPaint.setColor(0xFF181818);
    	mDebugPaint.setStrokeCap(Paint.Cap.ROUND);
    	mDebugPaint.setStyle(Paint.Style.STROKE);
    	mDebugPaint.setAntiAlias(true);
    	
        mFountainPaint.setColor(0xFF181818);
        mFountainPaint.setStrokeCap(Paint.Cap.ROUND);
        mFountainPaint.setStyle(Paint.Style.FILL);
        mFountainPaint.setAntiAlias(true);

        mPencilPaint.setColor(0xFF181818);
        mPencilPaint.setAlpha(mPenAlpha);
        mPencilPaint.setAntiAlias(true);
        mPencilPaint.setStyle(Paint.Style.STROKE);
        mPencilPaint.setStrokeCap(Paint.Cap.ROUND);
        
        mSelectPaint.setColor(0xFF1EFFF0);
        mSelectPaint.setStyle(Paint.Style.STROKE);
        mSelectPaint.setAntiAlias(true);
        mSelectPaint.setStrokeWidth(10.0f);
        
        mErasePaint.setColor(0xFF181818);
        mErasePaint.setStyle(Paint.Style.FILL);
        // CLEAR mode makes every pixel this paint covers fully transparent, whatever its color.
        mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        
        mWritePaint.setColor(0x10191919);
        mWritePaint.setStrokeWidth(1);
        mWritePaint.setStrokeCap(Paint.Cap.ROUND);
        mWritePaint.setStyle(Paint.Style.STROKE);

        // 점선선이의 paint초기화.
        mDotLinePaint.setColor(Color.RED);
        mDotLinePaint.setAntiAlias(true);
        mDotLinePaint.setStrokeCap(Paint.Cap.SQUARE);
        mDotLinePaint.setStyle(Paint.Style.STROKE);
        mDotLinePaint.setStrokeWidth(2);

    }

    public void setStroke(Strokes stroke, int node_type) {
        setStroke(stroke, node_type, -1, -1);
    }

    public void setStroke(Strokes stroke, int node_type, int color, int thickness) {
        // A null or dotless stroke is ignored, and the previous stroke and overrides stay in
        // effect.
        if (stroke == null || stroke.getDotCount() == 0) {
            return;
        }
        mForceColor = color;
        mForceThickness = thickness;
        mStroke = stroke;
        // Stored on the stroke itself because path building reads it later to look up the note
        // kind and page offsets.
        mStroke.notebook_type = node_type;
        initStroke();
    }

    private void initStroke() {
        mDrawnPointIdx = 0;
        final float thickness = mStroke.thickness;
        // The forced color is not applied here; drawSimplePaperStroke applies it at draw time.
        mFountainPaint.setColor(mStroke.color);
        mPencilPaint.setColor(mStroke.color);
        mWritePaint.setColor(mStroke.color);
        mWritePaint.setStrokeWidth(thickness);
        mFP = RecalcPressureFactor(mStroke);
    }

    /**
     * Gets each dot's factor (raw force for software-calibrated type-0 strokes, otherwise a table
     * lookup), then replaces it with the mean of that dot and up to four dots after it.
     */
    public static float[] RecalcPressureFactor(Strokes mStroke) {
    	int length = mStroke.getDotCount();
    	float FP[] = new float[length];
    	for (int i = 0; i < length; i++) {
    		int force = mStroke.dots.get(i).force;
    		FP[i] = (mStroke.getType() == 0 && mStroke.isSoftwareCalibration) ? force : StrokeDrawer.getPressureFactor(force);
    	}
    	
    	// 최근 5개의 평균
    	float sum = FP[length-1];
    	for (int i = 1; i < 5 && i < length; i++) {
    		sum += FP[length-1-i];
    		FP[length-1-i] = sum / (i+1);
    	}

    	
    	for (int i = 5; i < length; i++) {
    		// The value leaving the window is taken again from the dot, because FP at that index
    		// already holds an average and no longer the raw factor.
    		sum = sum + FP[length-1-i] - (( mStroke.getType() == 0 && mStroke.isSoftwareCalibration ) ? mStroke.dots.get(length-1-i+5).force : StrokeDrawer.getPressureFactor(mStroke.dots.get(length-1-i+5).force));
    		FP[length-1-i] = sum / 5.0f;
    	}
    	return FP;
    }


    public static float getScaledPenThickness(float scale, float thickness) {
    	return thickness * scale * LINE_THICKNESS_SCALE;
    }
    
	/**
	 * Valid only after the tables are built, and only for force 0..255.
	 */
	public static float getPressureFactor(int force) {
		if (StrokeDrawer.PEN_FORCE_CORRECTION) return mPressureFactor[(int) force];
		else return mPressureFactorStrong[(int) force];
	}

    private float distance(float x1, float y1, float x2, float y2) {
    	return (float) Math.sqrt(Math.pow(x2-x1, 2) + Math.pow(y2-y1, 2));
    }
    private float getDistancePressureAt(int idx) {

    	int last_idx = mStroke.getDotCount()-1;
    	if (last_idx < 1) return 1.0f;
    	Dots cur, next;
    	if (idx < last_idx) {
    		cur = mStroke.dots.get(idx);
    		next = mStroke.dots.get(idx+1);
    	} else {
    		cur = mStroke.dots.get(idx);
    		next = mStroke.dots.get(idx-1);
    	}

    	float dist = (float) Math.sqrt(distance(cur.x, cur.y, next.x, next.y));
    	float force = 1.0f - (0.4f * dist);
        return (force < 0.3f) ? 0.3f : force;
    }
    
    public void redrawStroke(Canvas canvas, float transformScale, float scale, float width, float margin, float offsetX, float offsetY, float transX, float transY, boolean isFromLeft, boolean isDrawAll) {
        redrawStroke(canvas, transformScale, scale, width, margin, offsetX, offsetY, transX, transY, isFromLeft, isDrawAll, 0);
    }
    
    /**
     * Draws only the stroke last given to setStroke, using the FILL paint so the closed outline is
     * filled in.
     */
    public void redrawStroke(Canvas canvas, float transformScale, float scale, float width, float margin, float offsetX, float offsetY, float transX, float transY, boolean isFromLeft, boolean isDrawAll, long usedUid) {
        if (mStroke == null || mStroke.isDelete) return;
        drawSimplePaperStroke(canvas, mStroke, mFountainPaint, transformScale, scale, width, margin, offsetX, offsetY, transX, transY, isDrawAll, usedUid);
        mDrawnPointIdx = 0;
    }
    
    private void drawSimplePaperStroke(Canvas canvas, Strokes stroke, Paint paint, float transformScale, float scale, float width, float margin, float offsetX, float offsetY, float transX, float transY, boolean isDrawAll, long usedUid) {
    	if (stroke == null || stroke.isDelete) return;

        // The path is cached on the stroke. Later calls with a different scale, width or offset
        // reuse it and only change the stroke's transform, so the stroke's path has to be cleared
        // to rebuild it.
        if (stroke.path == null) {
	        stroke.isLine = false;
	        stroke.path = makePathSimplePaperStrokeWithNDK(stroke, scale, width, margin, offsetX, offsetY, usedUid);
        }        
        // A null path (a deleted or off-screen stroke) draws nothing, and the next call tries to
        // build it again.
        if (stroke == null || stroke.path == null) return;

		// The paint is shared, so the chosen color stays on it after this call.
		if (mForceColor != -1) paint.setColor(mForceColor);
		else paint.setColor(stroke.color);

		// 그리는 동안만 변환을 적용하고 이후 원래대로 되돌림.
		if (isDrawAll) stroke.saveTransform();
		stroke.setTransform(transX, transY, transformScale);
		canvas.drawPath(stroke.path, paint);
		if (isDrawAll) stroke.restoreTransform();
    }
    
    public Path makePathSimplePaperStrokeWithNDK(Strokes stroke, float scale, float width, float margin, float offsetX, float offsetY, long usedUid) {
    	return makePathSimplePaperStrokeWithNDK(stroke, scale, width, margin, offsetX, offsetY, usedUid, true);
    }

    /**
     * Returns null for a deleted stroke, a null or empty dot list, or, with clipping on, when no
     * dot falls inside the screen-shaped area.
     */
    public Path makePathSimplePaperStrokeWithNDK(Strokes stroke, float scale, float width, float margin, float offsetX, float offsetY, long usedUid, boolean screen_clipping) {

    	if (stroke.isDelete || stroke.dots == null) return null;
    	
    	final float thickness = (mForceThickness != -1) ? mForceThickness : stroke.thickness;
    	List<Dots> strokePoints = new ArrayList<Dots>();
    	List<Float> dots = new ArrayList<Float>();

    	// Only kind 2 adds the page offsets, which are in paper units and are scaled before the
    	// final translation.
    	int kind = MetadataCtrl.getInstance().getKind(stroke.notebook_type);

    	float paper_offset_x = 0.0f;
    	float paper_offset_y = 0.0f;

    	if(kind == 2) {
    		paper_offset_x = MetadataCtrl.getInstance().getNoteOffsetLeft(stroke.notebook_type);
    		paper_offset_y = MetadataCtrl.getInstance().getNoteOffsetTop(stroke.notebook_type);
    	}

    	boolean isIntersect = false;
    	
    	if (screen_clipping) {
	    	// The visible area in paper units, later widened to the display's aspect ratio.
	    	RectF rect = new RectF((offsetX / scale), (offsetY / scale), ((width - offsetX )/ scale), ((margin - offsetY )/ scale));

	    	rect = calcScreenBound(rect);
	    	NMatrix sm = null;
	    	if (stroke.matrix != null) {
	        	// Scale 1 keeps the transformed dots in paper units so they can be compared with
	        	// the rectangle.
	        	sm = stroke.matrix.getScreenMatrix(1,1);
	        }
	
	    	float x, y, cur_x, cur_y;
	    	float t_x, t_y;
	    	PointF pt;
	    	
	    	for (Dots dot : stroke.dots) {
	    		if (sm == null) {
	    			cur_x = dot.x;
	    			cur_y = dot.y;
	    			t_x = (paper_offset_x);
	    			t_y = (paper_offset_y);
	    			x = cur_x + (offsetX / scale) + t_x;
	    			y = cur_y + (offsetY / scale) + t_y;
	    		} else {
	    			pt = sm.transform(dot.x, dot.y);
	    			cur_x = pt.x;
	    			cur_y = pt.y;
	    			t_x = (paper_offset_x);
	    			t_y = (paper_offset_y);
	    			x = cur_x + (offsetX / scale) + t_x;
	    			y = cur_y + (offsetY / scale) + t_y;
	    		}
	    		
	    		// Only dots are tested, so a stroke whose segments cross the area while all its
	    		// dots lie outside it is dropped. The first dot found inside ends the search.
	    		if (rect.contains(x, y)) {
	    			isIntersect = true;
	    			break;
	    		}
	    	}
    	} else {
    		isIntersect = true;
    	}
    	
    	
    	if (!isIntersect) {
    		return null;
    	} else {
	    	// Triples of scaled x, scaled y and raw force. The smoothed mFP values are not used
	    	// here.
	    	for (Dots dot : stroke.dots) {
	    		dots.add(dot.x * scale);
	    		dots.add(dot.y * scale);
	    		dots.add((float)dot.force);
	    	}
	    	
	    	if (dots.size() == 0) return null;
	    	
	    	// List<Float> -> float[]
			float[] array = new float[dots.size()];
			int idx = 0;
			for (Float f : dots) array[idx++] = f;
	    	float[] points_trans = renderer.prepareStroke(array, scale, thickness);
	
	    	// Each native record holds 7 floats (x, y, in-handle x/y, out-handle x/y, force), and
	    	// integer division drops any partial record.
	    	int arrCount = points_trans.length / 7;
	    	
	    	Dots tmpDots = null;
	    	
	    	for (int i = 0 ; i < arrCount; i++) {
	    		tmpDots = new Dots();
	    		tmpDots.x = points_trans[i*7];
	    		tmpDots.y = points_trans[i*7+1];
	    		tmpDots.inX = points_trans[i*7+2];
	    		tmpDots.inY = points_trans[i*7+3];
	    		tmpDots.outX = points_trans[i*7+4];
	    		tmpDots.outY = points_trans[i*7+5];
	    		tmpDots.force = (int)points_trans[i*7+6];
	    		
	    		strokePoints.add(tmpDots);
	    	}
	    	
	    	Path p = makeBezierPath(strokePoints, thickness, scale);
	    	if (stroke.matrix != null) {
	            // The points are already scaled, so the stroke matrix is taken at the same scale.
	            p.transform(stroke.matrix.getScreenMatrix(scale, scale));
	    	}
	
	        // The translation is in screen units, hence offsetX as given and the page offsets
	        // times scale.
	        p.transform(NMatrix.createTranslation(offsetX + paper_offset_x * scale, offsetY + paper_offset_y * scale));
	                
	        return p;
    	}
    }
    
    /**
     * Grows the rectangle to the display's aspect ratio, centered on the original, and never
     * shrinks either side. For a 1000x500 rectangle on a 1080x1920 display: scale = max(0.926,
     * 0.26) = 0.926, giving 1000x1778, shifted up by 639.
     */
    private RectF calcScreenBound(RectF rect) {
    	float w = rect.width();
    	float h = rect.height();
	    WindowManager wm =
	            (WindowManager) NeoStudioUmpaApplication.Companion.getContext().getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    Point size = new Point();
	    display.getSize(size);
	    
    	float scale = Math.max(w/size.x, h/size.y);
    	float rw = scale * size.x;
    	float rh = scale * size.y;
    	
    	RectF ret = new RectF(0,0, rw, rh);
    	ret.offset((rect.left - (rw-w)/2f), (rect.top - (rh-h)/2f));
    	
    	return ret;
    }
    
    private Path makeBezierPath(List<Dots> strokePoints, float thickness, float scale) {
    	// For example, thickness 10 at scale 2 gives 2.
    	float scaledPenThickness = thickness / 10.0f * scale;
		Path cubicPath = new Path();
		
		// Needs at least one point: an empty list would make get(0) throw.
		if (strokePoints.size() == 1) {
			Dots p = strokePoints.get(0);
			float force = p.force;
			// Force is floored at 128, so a single dot never drops below about half size. With
			// scaled thickness 2 and force 100, the radius is 2 * 128/255 * 1.5 / 2 ≈ 0.75.
			if (force < 128) force = 128;
			cubicPath.addCircle(p.x, p.y, scaledPenThickness * (float)(force / 255.f) * 1.5f / 2.0f, Path.Direction.CCW);
		} else {
			// The first half of the list is one edge and the second half the other, and point i
			// pairs with point i + count. With an odd size, the last point is ignored.
			int count = strokePoints.size() / 2;
			Dots p1 = strokePoints.get(0);
			Dots p2 = strokePoints.get(count);
			float scaledDleta = (p1.force + p2.force) / 2.0f / 255.0f * scaledPenThickness * 1.5f;
			
			float deltaDistance = p1.getDistance(p2, scaledDleta);
			// Round start cap centered between the first pair of edge points.
			cubicPath.addCircle((p1.x+p2.x)/2, (p1.y+p2.y)/2, deltaDistance/2, Path.Direction.CW);
			
			
			
			Dots outerDot;
			Dots innerDot;
			// Each step adds a closed quad: a curve along the outer edge, across to the inner
			// edge, a curve back along the inner edge, and a line closing it. The fill paint then
			// fills these pieces.
			for (int i = 1; i < count; i++) {
				outerDot = strokePoints.get(i);
				innerDot = strokePoints.get(i+count);

				cubicPath.moveTo(p1.x, p1.y);
	    		//...(out control point of previous point, in control point of current point, current point)
				cubicPath.cubicTo(p1.outX, p1.outY, outerDot.inX, outerDot.inY, outerDot.x, outerDot.y);
				cubicPath.lineTo(innerDot.x, innerDot.y);
				cubicPath.cubicTo(innerDot.inX, innerDot.inY, p2.outX, p2.outY, p2.x, p2.y);
				cubicPath.lineTo(p1.x, p1.y);
				p1 = outerDot;
				p2 = innerDot;
			}
			scaledDleta = scaledPenThickness * ((p1.force + p2.force) / 2.0f / 255.0f) * 1.5f;
			deltaDistance = p1.getDistance(p2, scaledDleta);
			// Round end cap at the last pair. When count is 1 the loop does not run, and both caps
			// sit on the same pair.
			cubicPath.addCircle((p1.x+p2.x)/2, (p1.y+p2.y)/2, deltaDistance/2, Path.Direction.CW);
		}
		
		return cubicPath;
    }
    
	private void initPressureRecalculatorFactors() {
		for (int i = 0; i < 256; i++) {
			float f = 0;
			if (i < 60) f = 0.1f;
			else if (i < 100) f= 0.2f;
			else if (i < 120) f = 0.3f;
			else if (i < 140) f = 0.4f;
			else if (i < 165) f = 0.5f;
			else if (i < 180) f = 0.7f;
			else if (i < 190) f = 0.8f;
			else f = 0.95f;
			// For example, i = 100 gives 160 and i = 255 gives about 255.5.
			mPressureFactorStrong_F100e[i] = (float) Math.sqrt(i) * 16.0f;
			mPressureFactor_F100e[i] = (int) (255 * f);

			if (i < 50) {
				mPressureFactorStrong_F110[i] = 30.0f;
			} else {
				// The integer division truncates, so i = 100 gives 66. The lineProfile branches
				// below replace this value for profiles 1 to 6.
				mPressureFactorStrong_F110[i] = i*2/3;
			}
			
			if (lineProfile == 1) {
				if (i*2 > 255)
					mPressureFactorStrong_F110[i] = 255.0f;
				else
					mPressureFactorStrong_F110[i] = i*2;
			} else if (lineProfile == 2) {
				// for line profile adjustment
				if (i < 50) {
					mPressureFactorStrong_F110[i] = 50.0f;
				} else {
					mPressureFactorStrong_F110[i] = i;
				}
			} else if (lineProfile == 3) {
				// for line profile adjustment
				if (i < 50) {
					mPressureFactorStrong_F110[i] = 25.0f;
				} else {
					mPressureFactorStrong_F110[i] = i/2;
				}
			} else if (lineProfile == 4) {
				// Maximum pen profile for low pressure
				if (i < 50) {
					mPressureFactorStrong_F110[i] = 100.0f;
				} else {
					mPressureFactorStrong_F110[i] = i*2;
				}
			} else if (lineProfile == 5) {
				// Default profile: for example, i = 150 gives 105 and i = 255 gives 157.
				mPressureFactorStrong_F110[i] = i / 2 + 30;
			} else if (lineProfile == 6) {
				mPressureFactorStrong_F110[i] = i * 2 / 3 + 30;
			}
			
			mPressureFactor_F110[i] = i;
		}
		// Only the F110 strong table ends up in use, through both lookup fields.
		mPressureFactorStrong = mPressureFactorStrong_F110;
		mPressureFactor = mPressureFactorStrong;
	}    

}
