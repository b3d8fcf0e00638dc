/*
 * Renders one note page off the main thread into canvases the caller supplies. The detail canvas
 * is always drawn; the zoom canvas is drawn only when bZoomBufferForce is set. doInBackground
 * draws the detail background, then the page image scaled by scale times paperscale (creating the
 * image synchronously if none was passed in), then has the listener's DrawablePage draw the
 * archived strokes on top. The returned Bitmap is always null, so all output lives in the
 * canvases. Completion or cancellation is reported to the listener, held both strongly and weakly,
 * only while both references point to the same object; cancellation checks between steps let the
 * work stop early.
 */
package kr.dravevel.neostudioumpa.renderer.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

import kr.dravevel.neostudioumpa.common.FileUtils;
import kr.dravevel.neostudioumpa.noteserver.NoteChecker;
import kr.dravevel.neostudioumpa.renderer.DrawablePage;
import kr.dravevel.neostudioumpa.room.entity.Strokes;
import kr.dravevel.sdk.metadata.structure.Symbol;
import kr.dravevel.sdk.util.NLog;

public class AsyncPageRenderer extends AsyncTask<Integer, Integer, Bitmap>{
	private   AsyncPageRendererListener    mListener;

	/**
	 * Callbacks require lsnReference.get() == mListener, so once clearReferences nulls mListener,
	 * no later callback is sent.
	 */
	private WeakReference<AsyncPageRendererListener> lsnReference = null;
	
	
	private boolean			isViewSizeChanged			= false	;
	
	
	/**
	 * The same list is drawn on both canvases; clearReferences nulls it.
	 */
	private LinkedList<Strokes> mArchivedStrokes ;		// draw strokes
	private Canvas		m_canvas_2nd		;
	private Canvas		m_canvas_zoom		;
	/**
	 * Created per run only when bZoomBufferForce is set; the bitmap is recycled after it is copied
	 * onto m_canvas_zoom.
	 */
	private Canvas 		m_canvas_zoom_temp	;
	
	private Bitmap		bitmap_original		;
	private Bitmap 		m_bitmap_zoom_temp  ;

	private int			m_noteType			;
	private int			m_pageNumber		;
		
	/**
	 * View zoom. It multiplies m_paperscale for the detail canvas, while the zoom buffer is drawn
	 * at scale 1.
	 */
	private float		m_scale				;
	private float 		m_paperscale		; 
	private float		m_offsetX			;
	private float		m_offsetY			;
	/**
	 * Origin offsets are used only for the zoom-buffer stroke pass; m_offsetX and m_offsetY place
	 * the background and the detail pass.
	 */
	private float		m_offsetXorigin			;
	private float		m_offsetYorigin			;

	private boolean     m_bDebugMode            ;
	
	private float 		m_papercode_width		;
	private float		m_papercode_height		;
	private float		m_papercode_offset_x	;
	private float		m_papercode_offset_y	;
	private int			m_screen_width			;
	private int			m_screen_height			;

	/**
	 * Public flag that clearReferences resets to false when the run ends.
	 */
	public boolean bZoomBufferForce;
	
	
	// constructor
	public AsyncPageRenderer(AsyncPageRendererListener listener ,Canvas canvas_2nd,Canvas canvas_zoom, Bitmap bitmap_original, LinkedList<Strokes> archivedstrokes, int noteType, int pageNumber, float scale, float paperscale,
							 float papercode_width, float papercode_height, float papercode_offsetX, float papercode_offsetY, float offsetX, float offsetY,float offsetX_origin, float offsetY_origin,	int screen_width, int screen_height, boolean isDebug, boolean bZoomBufferForce) {
		super();

		lsnReference = new WeakReference<AsyncPageRendererListener>(listener);
		this.mListener = listener;

		this.m_canvas_2nd 		= canvas_2nd	;
		this.bitmap_original 	= bitmap_original;
		this.m_canvas_zoom		= canvas_zoom	;

		this.mArchivedStrokes	= archivedstrokes;
		this.m_noteType			= noteType		;
		this.m_pageNumber		= pageNumber	;
		
		this.m_scale			= scale			;
		this.m_paperscale 		= paperscale 	;
		this.m_offsetX          = offsetX       ;
		this.m_offsetY          = offsetY       ;
		this.m_offsetXorigin 	= offsetX_origin;
		this.m_offsetYorigin 	= offsetY_origin;
		

		this.m_bDebugMode			= isDebug		;
		this.m_papercode_width 		= papercode_width 	;
		this.m_papercode_height 	= papercode_height 	;
		this.m_papercode_offset_x 	= papercode_offsetX ;
		this.m_papercode_offset_y 	= papercode_offsetY ;
		this.m_screen_width			= screen_width		;
		this.m_screen_height 		= screen_height		;

		this.bZoomBufferForce = bZoomBufferForce;
	}


	public void setViewSizeChanged(boolean value){
		isViewSizeChanged = value;
	}


	/**
	 * Called at the end of both terminal callbacks. lsnReference is kept, but the null mListener
	 * makes every later identity check fail.
	 */
	private void clearReferences(){
		mListener				= null;
		mArchivedStrokes 		= null;

		bZoomBufferForce	 	= false;
	}



	@Override
	protected void onPostExecute(Bitmap result) {
		NLog.i("[NeoPage] DrawAsync completed isCancelled()="+ this.isCancelled() + ", paperscale : " + m_paperscale);
		NLog.d("[Async Check] DrawAsync completed isCancelled()="+ this.isCancelled() + "isViewSizeChanged="+isViewSizeChanged);
		// notify only when not cancelled and the listener is still valid
		if( ! this.isCancelled() ) {
			AsyncPageRendererListener lsn = lsnReference.get();
			// The listener must still be reachable and must be the same object given to the
			// constructor.
			if( lsn != null && lsn == mListener ) {

				mListener.onNotifyRedrawCompleted(isViewSizeChanged);
			}
		}
		
		clearReferences();
	}

	@Override
	protected void onCancelled() {
		NLog.i("[NeoPage] DrawAsync cancelled : " + m_paperscale);

		super.onCancelled();
		AsyncPageRendererListener lsn = lsnReference.get();
		if( lsn != null && lsn == mListener ) {
			mListener.onNotifyRedrawCancelled();
		}

		clearReferences();
	}

	/**
	 * Forwarded as PDF-redraw completion, under the same cancellation and identity checks as
	 * onPostExecute.
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {

		if( ! this.isCancelled() ) {
			AsyncPageRendererListener lsn = lsnReference.get();
			if( lsn != null && lsn == mListener ) {
				mListener.onNotifyRedrawPDFCompleted();
			}
		}
	}


	@Override
	protected Bitmap doInBackground(Integer... params) {


		Thread.currentThread().setName( this.getClass().getSimpleName() );

		AsyncPageRendererListener lsn = lsnReference.get();
		// If the listener has been collected, nothing is drawn.
		if( lsn == null ) return null;

		// -1 in either field means there is nothing to render.
		if( m_noteType == -1 || m_pageNumber == -1 ) return null;


	try {

		Context mContext = null;
		if (lsn.onGetDrawablePage() != null) mContext = lsn.onGetDrawablePage().getCurrentContext();
		if (mContext == null) return null;


			if (isCancelled()) return null;


			// The detail background goes down first so the page image and strokes are layered over
			// it.
			DrawablePage.drawDetailViewBackground(m_canvas_2nd);

			if (isCancelled()) return null;

			// The background is built synchronously only when the caller passed none.
			if (bitmap_original == null)
				bitmap_original = DrawablePage.drawBackgroundSync(mContext, m_noteType, m_pageNumber, m_paperscale, m_papercode_width, m_papercode_height);


			// With no usable image, the note image stream at index 0 is probed: if it is absent,
			// NoteChecker is asked to download the note; otherwise the stream is just closed.
			// Either way, this run draws strokes without a page image.
			if (bitmap_original == null || bitmap_original.isRecycled()) {
				// no background image available: download the note if its image is missing
				InputStream noteImage = FileUtils.getNoteImageInputStream(mContext, m_noteType, 0);
				if (noteImage == null ){
					NoteChecker nc = NoteChecker.getInstance(mContext);
					nc.downloadNote(m_noteType);
				} else {
					try { noteImage.close(); } catch (IOException ignored) { }
				}
			} else {
				// Size on the detail canvas, e.g. papercode_width 600, scale 2, paperscale 0.5
				// gives 600 px; the int cast truncates fractions.
				int createWidth = (int) (m_papercode_width * m_scale * m_paperscale);
				int createHeight = (int) (m_papercode_height * m_scale * m_paperscale);
				NLog.d("m_bitmap_original=" + bitmap_original.getWidth() + "h=" + bitmap_original.getHeight());
				Rect src = new Rect(0, 0, bitmap_original.getWidth(), bitmap_original.getHeight());
				RectF dst = new RectF(m_offsetX, m_offsetY, m_offsetX + createWidth, m_offsetY + createHeight);
				m_canvas_2nd.drawBitmap(bitmap_original, src, dst, null);

				//  temp canvas for the zoom buffer
				if (bZoomBufferForce) {
					// The zoom copy ignores m_scale: with width 600 and paperscale 0.5, dst2 spans
					// 300 px.
					m_canvas_zoom_temp = new Canvas();
					m_bitmap_zoom_temp = null;
					m_bitmap_zoom_temp = Bitmap.createBitmap(m_canvas_zoom.getWidth(), m_canvas_zoom.getHeight(), Bitmap.Config.ARGB_8888);
					m_canvas_zoom_temp.setBitmap(m_bitmap_zoom_temp);

					RectF dst2 = new RectF(m_offsetX, m_offsetY, m_offsetX + (int) (m_papercode_width * m_paperscale), m_offsetY + (int) (m_papercode_height * m_paperscale));
					m_canvas_zoom_temp.drawBitmap(bitmap_original, src, dst2, null);
				}
			}

			if (isCancelled()) return null;


			//////////////////////////////////////////////////////////////////////////////////////////////////
			// draw strokes

			float local_off_x = -m_papercode_offset_x * m_paperscale;
			// Shifts stroke coordinates by the paper code offset in scaled units, e.g. offset 10
			// at paperscale 0.5 gives -5; inmcropX and inmcropY are the paper size in the same
			// units.
			float local_off_y = -m_papercode_offset_y * m_paperscale;
			float inmcropX = m_papercode_width * m_paperscale;
			float inmcropY = m_papercode_height * m_paperscale;

			// 2nd canvas strokes drawing
			lsn.onGetDrawablePage().RedrawWithArchivedStrokes_SYNC(m_canvas_2nd, mArchivedStrokes,m_scale, m_paperscale, inmcropX, inmcropY, local_off_x, local_off_y, m_offsetX,m_offsetY, m_bDebugMode, true, false);

			// The stroke pass can be long, so cancellation is checked again before the zoom pass.
			if (isCancelled()) return null;


			// Skipped when no page image was drawn, because the temp canvas is created only in
			// that branch. The strokes are drawn at scale 1 with the origin offsets into the temp
			// bitmap, which is then copied onto m_canvas_zoom at (0,0).
			if (bZoomBufferForce && m_canvas_zoom_temp != null && m_bitmap_zoom_temp != null) {
				DrawablePage.drawDetailViewBackground(m_canvas_zoom);
				float local_off_x2 = -m_papercode_offset_x * m_paperscale;        // same as local_off_x, y
				float local_off_y2 = -m_papercode_offset_y * m_paperscale;

				// draw strokes into the temp canvas, then copy it onto the zoom canvas
				lsn.onGetDrawablePage().RedrawWithArchivedStrokes_SYNC(m_canvas_zoom_temp, mArchivedStrokes,1, m_paperscale, inmcropX, inmcropY, local_off_x2, local_off_y2, m_offsetXorigin,m_offsetYorigin, m_bDebugMode, true, true);

				m_canvas_zoom.drawBitmap(m_bitmap_zoom_temp, 0, 0, null);
				// The temp bitmap is not needed after the copy, and a task instance runs only
				// once.
				m_bitmap_zoom_temp.recycle();
			}
		} catch( InterruptedException e ){
			NLog.w("[AsyncPageRenderer] - THREAD INTERRUPTED" );
		}

		// Always null; onPostExecute ignores the value.
		return null;
	}







	/**
	 * Draws the bitmap once per symbol, skipping crop_area_common and crop_area, and checks for
	 * interruption before each one. Position is offset plus paper code offset plus symbol
	 * coordinate times scale times paperscale; e.g. offsetX 20, papercode_offset_x 5, x 10, scale
	 * 2, paperscale 0.5 gives 35.
	 */
	private void drawSymbolOverlayImage_SYNC( Canvas canvas, float scale, float paperscale, float offsetX, float offsetY, float papercode_offset_x, float papercode_offset_y, Symbol[] symbols, Bitmap bitmap ) throws InterruptedException{

		for( Symbol symbol : symbols ) {
			if( Thread.interrupted() ) throw new InterruptedException();

			if( symbol.getParam().equals("crop_area_common")) continue;
			if( symbol.getParam().equals("crop_area")) continue;
			NLog.d("Test Symbol symbol.getParam()="+symbol.getParam()+",symbol.getX()"+symbol.getX()+",symbol.getY()"+symbol.getY());
			
			Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight() );  //(x0,y0,x0+width, y0+height);
			
			float symbolX = offsetX + papercode_offset_x ;
			float symbolY = offsetY + papercode_offset_y;
			
			symbolX += symbol.getX() * scale * paperscale;
			symbolY += symbol.getY() * scale * paperscale;
			
			float symbolWidth  = symbol.getWidth() * scale * paperscale;
			float symbolHeight = symbol.getHeight() * scale * paperscale;
			
			RectF dst = new RectF(symbolX, symbolY, symbolWidth + symbolX, symbolHeight + symbolY );
			
			canvas.drawBitmap(bitmap, src, dst, null);
			
		}
	}






	/**
	 * Notifications arrive on the main thread, but onGetDrawablePage is also called from the
	 * worker thread for the Context and the stroke drawing.
	 */
	public interface AsyncPageRendererListener {

		void onNotifyRedrawCompleted(boolean isViewSizeChanged);

		void onNotifyRedrawPDFCompleted();

		void onNotifyRedrawCancelled();
		
		DrawablePage onGetDrawablePage() ;

	}
}
