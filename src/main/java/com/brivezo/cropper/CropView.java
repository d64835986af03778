/*
 * Shows one bitmap under a crop frame centred in the view, and darkens everything outside the
 * frame with a translucent shade. Each draw rebuilds the frame from the view size and aspect
 * ratio. The bitmap is fitted so it covers the frame, then recentred whenever matrixCheck says it
 * does not. Finally the shade is drawn with the frame area cut out through DST_OUT. Drag and pinch
 * gestures change mZoomMatrix only when the moved or scaled image would still cover the frame and
 * stay under three times its bitmap size. The check methods share the scratch rectangle
 * mZoomRectF. getCropBitmap snapshots the rendered view and cuts out the frame interior.
 */
package com.brivezo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brivezo.util.ResourceUtil;

/**
 * 要素说明，图片平铺缩放，至少使裁剪框完全覆盖
 * 示例：蒙版宽4单位，高6单位
 * +---------------+
 * |               |
 * |  +---------+  |
 * |  |+-------+|  |
 * |6 ||       || 4|
 * |  ||       ||  |
 * |  ||       ||  |
 * |  |+-------+|  |
 * |  +---------+  |
 * |               |
 * +---------------+
 */
public class CropView extends ImageView{

    /**
     * Gesture states held in mode: NONE until a touch, DRAG with one finger, ZOOM once a second
     * finger lands.
     */
    private static final int NONE = 0;
    // 拖动
    private static final int DRAG = 1;
    // 缩放
    private static final int ZOOM = 2;

    /** 裁剪形状，Path**/
    private Path mScalePath = new Path();
    /**
     * mFixedRectF is the crop frame in view coordinates. mZoomRectF is scratch: matrixCheckInit
     * overwrites it with the bitmap bounds mapped through a matrix, and verifyZoomMatrix and
     * onDraw read whatever the last check left there.
     */
    private RectF mFixedRectF = new RectF();
    private RectF mZoomRectF = new RectF();

    /**
     * DST_OUT clears the shade wherever the opaque frame mask is drawn, leaving the frame area
     * clear.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);


    /** 裁剪框宽高分辨率比值**/
    private int mAspectRatioX = 1;
    private int mAspectRatioY = 1;

    /**
     * The bitmap being cropped; it may be replaced by a rotated or upscaled copy. mPaint is shared
     * by the image draw and the frame draw.
     */
    private Bitmap mBitmap;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 裁剪框边颜色
    private int mScaleRectColor  = Color.WHITE;
    // 阴影颜色
    private int shadeColor = Color.argb(86, 0, 0, 0);;

    /**
     * mShadeBitmap covers the whole view and is built once, on the first draw. mScaleBitmap is the
     * frame-sized mask and is rebuilt whenever the frame size changes.
     */
    private Bitmap mShadeBitmap;// 阴影图
    private Bitmap mScaleBitmap;// 裁剪框图片

    /**
     * Pixel placeholders until init replaces them with the pixel sizes of 2dp and 16dp. dp16 is
     * the frame's side margin, and dp2 is the border stroke width and the crop inset.
     */
    private int dp2 = 2;
    private int dp16 = 16;

    /**
     * While true, the next draw fits and centres the bitmap; reset sets it again for each new
     * image.
     */
    private boolean isFirstDraw = true;

    /**
     * x_down and y_down hold the position of the previous touch event, so each drag step moves by
     * the delta since that event. oldDist is the finger spacing at the previous pinch step.
     */
    private float x_down = 0f;  
    private float y_down = 0f;
    private PointF mid = new PointF();
    private float oldDist = 1f;

    private int mBitmapHeight;
    private int mBitmapWidth;
    /**
     * tempMatrix holds a candidate zoom matrix during a gesture. comMatrix is used to test a drag
     * before it is applied.
     */
    private Matrix tempMatrix = new Matrix();
    private Matrix mZoomMatrix = new Matrix();
    private Matrix comMatrix = new Matrix();

    int mode = NONE;

    public CropView(Context context) {
        super(context);
        init(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Paints a black background and converts the dp sizes with the current display density.
     */
    private void init(Context context){
        mZoomMatrix = new Matrix();
        setBackgroundColor(Color.BLACK);

        dp2 = ResourceUtil.dp2px(getContext(), 2);
        dp16 = ResourceUtil.dp2px(getContext(), 16);
    }

    /**
     * Called for every new image, so the next draw starts from an identity matrix and refits.
     */
    private void reset(){
        isFirstDraw = true;
        mZoomMatrix.reset();
    }

    /**
     * Caches the bitmap size; it must run after every change to mBitmap, since the limit checks
     * compare against these fields.
     */
    private void initBitmapSize(){
    	if(mBitmap!=null){
            mBitmapWidth = mBitmap.getWidth();
            mBitmapHeight = mBitmap.getHeight();
    	}
    }
    
    /**
     * If the bitmap is smaller than the frame on either axis, it is upscaled uniformly by the
     * larger ratio so that it covers the frame. Example: a 200x400 bitmap with a 600x600 frame
     * gives max(3, 1.5) = 3, and round(600.5) and round(1200.5) give 601x1201. Otherwise, on the
     * first draw only, the zoom matrix is scaled uniformly by the larger ratio so that the bitmap covers the frame.
     */
    private void createScaledBitmapIfNeeds(){
    	if (mBitmap == null) {
    		return;
    	}
        if(mBitmapWidth<mFixedRectF.width()||mBitmapHeight<mFixedRectF.height()){
        	 float tempScaleW = mFixedRectF.width()/(float)mBitmapWidth;
             float tempScaleH = mFixedRectF.height()/(float)mBitmapHeight;
             if(tempScaleW >= tempScaleH){ 
            	 tempScaleH = tempScaleW;
             }else{
            	 tempScaleW = tempScaleH;
             }
             int bmWidth   = Math.round(mBitmapWidth * tempScaleW + 0.5f);
             int bmHeight   = Math.round(mBitmapHeight * tempScaleH + 0.5f);
        	 Bitmap temBitmap = Bitmap.createScaledBitmap(mBitmap, bmWidth, bmHeight, false);
        	 // The upscaled bitmap replaces the original, so on later draws the else branch is
        	 // taken. That branch does nothing once isFirstDraw is false, so an upscaled image is
        	 // centred but not scaled by the matrix.
        	 mBitmap = temBitmap;
        	 initBitmapSize();
        }else{
        	if(isFirstDraw){
        		
        		float bmScale  = ((float)mBitmapWidth/(float)mBitmapHeight);
        		
        		float tempWidth = mFixedRectF.width();
        		float tempHeight = tempWidth/bmScale;
        		
        		float tempScaleW = tempWidth/(float)mBitmapWidth;
        		float tempScaleH = mFixedRectF.height()/(float)mBitmapHeight;
	            if(tempScaleW >= tempScaleH){ 
	           	 tempScaleH = tempScaleW;
	            }else{
	           	 tempScaleW = tempScaleH;
	            }
	            // Scaling is about the origin; onDraw then translates the result so its centre
	            // meets the frame centre. Example: 2000x1000 bitmap, 1000x1000 frame gives ratios
	            // 0.5 and 1, so 1 is used and the bitmap stays 2000x1000.
	            mZoomMatrix.postScale(tempScaleW, tempScaleH);
        	}
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {

        // The frame must be computed first, because the fitting and the checks below measure
        // against mFixedRectF.
        initScalePath();
        if(mBitmap!=null){
        	createScaledBitmapIfNeeds();
        	// matrixCheck sits left of the || so it always runs and refreshes mZoomRectF, which
        	// the centring below reads. Example: frame centre (540,960) and image centre (500,800)
        	// give a translation of (40,160).
        	if(matrixCheck(mZoomMatrix)||isFirstDraw){
        		isFirstDraw = false;
        		float mdx = mFixedRectF.centerX()  - mZoomRectF.centerX();
        		float mdy = mFixedRectF.centerY() - mZoomRectF.centerY();
			    mZoomMatrix.postTranslate(mdx, mdy);
        	}
        	canvas.drawBitmap(mBitmap, mZoomMatrix, mPaint);
        }
        // This save is popped by the restore at the start of drawCropFrame.
        canvas.save();
        if(mShadeBitmap == null){
            createShadeBitmap(getWidth(), getHeight());
        }
        drawCropFrame(canvas);
    }

    /**
     * Draws the shade into an offscreen layer, so DST_OUT erases only shade pixels and leaves the
     * image drawn beneath it. It then strokes the frame border on top.
     */
    private void drawCropFrame(Canvas canvas){
        canvas.restore();

        // Clears the stroke style, colour and xfermode left from the previous border draw before
        // the bitmaps are drawn with this paint.
        mPaint.reset();
        canvas.saveLayer(0 , 0 , getWidth() , getHeight() ,mPaint,
                Canvas.MATRIX_SAVE_FLAG |
                        Canvas.CLIP_SAVE_FLAG |
                        Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                        Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                        Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        canvas.drawBitmap(mShadeBitmap, 0 , 0 ,mPaint);

        mPaint.setXfermode(xfermode);
        canvas.drawBitmap(mScaleBitmap, mFixedRectF.left , mFixedRectF.top , mPaint);
        canvas.save();
        mPaint.setXfermode(null);

        canvas.restore();
        
        // A border of dp2 in mScaleRectColor, which getCropBitmap insets by to leave it out of the
        // result.
        mPaint.setStrokeWidth(dp2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mScaleRectColor);
        canvas.drawRect(mFixedRectF, mPaint);

    }

    /**
     * Frame width is the view width minus 16dp on each side, with height set by the aspect ratio.
     * Example: width 1000 at 3:4 gives 1333. If that is not positive or exceeds the view height, a
     * square frame is used instead. The frame is centred vertically.
     */
    private void initScalePath(){
        int width = getWidth() - dp16*2;
        // Integer maths: width 1000 at ratio 9:16 (Y=16, X=9) gives 1777. In a view 1500 tall this
        // falls back to 1000, a square.
        int heigth = width*mAspectRatioY/mAspectRatioX;

        // 高度无效或超过容器高度时，使用与宽度相同的高度
        if(heigth <= 0 || heigth > getHeight()){
            heigth = width;
        }
        int left = dp16;
        int top  = (getHeight()-heigth)/2;
        int right = width+dp16;
        int bottom = top+heigth;
        
        mFixedRectF.set(left, top, right, bottom);
        // The same rectangle is appended to mScalePath on every draw.
        mScalePath.addRect(left, top, right, bottom, Path.Direction.CCW);

        // The frame mask is rebuilt whenever the frame size changes.
        if(mScaleBitmap == null || mScaleBitmap.getWidth() != width || mScaleBitmap.getHeight() != heigth){
            createScaleBitmap(width, heigth);
        }
    }
    
    /**
     * Always returns true so the view keeps getting MOVE and UP events for the gesture. Lifting
     * either finger of a pinch sets NONE, so motion stops until a new touch starts.
     */
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        switch (event.getAction() & MotionEvent.ACTION_MASK) {  
            case MotionEvent.ACTION_DOWN:  
                mode = DRAG;  
                x_down = event.getX();  
                y_down = event.getY();
                tempMatrix.set(mZoomMatrix);
                break;  
            case MotionEvent.ACTION_POINTER_DOWN:  
                mode = ZOOM;  
                oldDist = spacing(event);  
                tempMatrix.set(mZoomMatrix);
                midPoint(mid, event);  
                break;  
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:  
                mode = NONE;  
                break;  
            case MotionEvent.ACTION_MOVE:  
            	// The pinch scales about the frame centre, not the finger midpoint, by the ratio
            	// of the new to the previous spacing. Example: spacing from 200 to 220 gives 1.1
            	// for this step. The candidate is kept only if matrixCheckZoom accepts it.
            	if(mode == ZOOM){
            		 tempMatrix.set(tempMatrix);  
                     float newDist = spacing(event);  
                     float scale = newDist / oldDist;  
                     tempMatrix.postScale(scale, scale,mFixedRectF.centerX(),mFixedRectF.centerY());
                     if(matrixCheckZoom(tempMatrix)){
                    	 mZoomMatrix.set(tempMatrix);
                    	 // Relies on mZoomRectF still holding the candidate's bounds from
                    	 // matrixCheckZoom, which now equal mZoomMatrix.
                    	 verifyZoomMatrix();
                         invalidate();
                     }
                     oldDist = newDist;
            	}else if(mode == DRAG){
            		float dx = event.getX() - x_down;  
                    float dy = event.getY() - y_down;
                    tempMatrix.set(mZoomMatrix);
                    comMatrix.set(tempMatrix);
                    comMatrix.postTranslate(dx, dy);
                    if(matrixCheckHorizontal(comMatrix)){
                    	dx = 0;
                    }
                    if(matrixCheckVertical(comMatrix)){
                    	dy = 0;
                    }
                    if(!(dx ==0&&dy==0)){
                    	tempMatrix.postTranslate(dx, dy);
                    	mZoomMatrix.set(tempMatrix);
                    	invalidate();
                    }
            	}
                // Updated for every MOVE, so the next drag step is measured from this event.
                x_down = event.getX();  
                y_down = event.getY();  
                break;  
        }  
        return true;  
    }
    
    /**
     * Snaps an edge that ended up inside the frame back onto the frame edge. Example: frame left
     * 16 and image left 40 give ltdx -24, so the image moves 24px left. On each axis the left or
     * top edge is checked before the right or bottom.
     */
    private void verifyZoomMatrix(){
        float ltdx = mFixedRectF.left -  mZoomRectF.left;
        float rbdx = mZoomRectF.right - mFixedRectF.right;
        float ltdy = mFixedRectF.top - mZoomRectF.top;
        float rbdy = mZoomRectF.bottom - mFixedRectF.bottom;
        float dx=0;
        float dy=0;
        if(ltdx<0 || rbdx<0){
        	if(ltdx <0){
        		dx  = ltdx;
        	}else{
        		dx = -rbdx;
        	}
        }
        
        if(ltdy<0 || rbdy<0){
        	if(ltdy <0){
        		dy  = ltdy;
        	}else{
        		dy = -rbdy;
        	}
        }
        mZoomMatrix.postTranslate(dx, dy);
    }

    /**
     * Returns true when the draw should recentre the image. That happens when the mapped bitmap
     * fails to enclose the frame on any side, or is at least three times the bitmap's width or
     * height. With no bitmap it returns true.
     */
    private boolean matrixCheck(Matrix matrix){
    	if(mBitmap == null){
    		return true;
    	}
    	boolean isChange = false;
    	matrixCheckInit(matrix);
        if(mFixedRectF.left>=mZoomRectF.left
        		&&mFixedRectF.top>=mZoomRectF.top
        		&&mZoomRectF.right>=mFixedRectF.right
        		&&mZoomRectF.bottom>=mFixedRectF.bottom){
        	isChange = false;
        }else{
        	isChange = true;
        }
        if(mZoomRectF.width()>=mBitmapWidth*3||mZoomRectF.height()>=mBitmapHeight*3){
        	isChange = true;
        }
        return isChange;
    }
    
    /**
     * Returns true to accept a zoom: the mapped bitmap must be strictly larger than the frame on
     * both axes and below three times the bitmap size. Example: a 1000px-wide bitmap mapped to
     * 3000px is rejected. Returns false with no bitmap.
     */
    private boolean matrixCheckZoom(Matrix matrix){
    	if(mBitmap == null){
    		return false;
    	}
    	boolean isChange = false;
    	matrixCheckInit(matrix);
        if(mZoomRectF.width()>mFixedRectF.width()&&mZoomRectF.height()>mFixedRectF.height()){
        	isChange = true;
        }else{
        	isChange = false;
        }
        if(mZoomRectF.width()>=mBitmapWidth*3||mZoomRectF.height()>=mBitmapHeight*3){
        	isChange = false;
        }
        return isChange;
    }
    
    /**
     * Maps the full bitmap bounds through the matrix into the shared mZoomRectF, overwriting the
     * previous result.
     */
    private void matrixCheckInit(Matrix matrix){
    	 
    	mZoomRectF.set(0, 0, mBitmapWidth, mBitmapHeight);
        matrix.mapRect(mZoomRectF);
    }
    
    /**
     * Returns true when a horizontal move should be blocked. True means
     * the image would no longer cover the frame horizontally (or has reached the 3x size).
     */
    private boolean matrixCheckHorizontal(Matrix matrix){
    	if(mBitmap == null){
    		return true;
    	}
    	boolean blocked = false;
    	matrixCheckInit(matrix);
        if(mFixedRectF.left>=mZoomRectF.left
        		&&mZoomRectF.right>mFixedRectF.right){
        	blocked = false;
        }else{
        	blocked = true;
        }
        if(mZoomRectF.width()>=mBitmapWidth*3||mZoomRectF.height()>=mBitmapHeight*3){
        	blocked = true;
        }
        return blocked;
    }
    
    /**
     * Vertical counterpart of matrixCheckHorizontal. The top must be at or above the frame top and
     * the bottom strictly below the frame bottom, otherwise the move is blocked.
     */
    private boolean matrixCheckVertical(Matrix matrix){
    	if(mBitmap == null){
    		return true;
    	}
    	boolean blocked = false;
    	matrixCheckInit(matrix);
        if(mFixedRectF.top>=mZoomRectF.top
        		&&mZoomRectF.bottom>mFixedRectF.bottom){
        	blocked = false;
        }else{
        	blocked = true;
        }
        if(mZoomRectF.width()>=mBitmapWidth*3||mZoomRectF.height()>=mBitmapHeight*3){
        	blocked = true;
        }
        return blocked;
    }
    
    /**
     * Distance between the first two pointers; callers use it only while two fingers are down.
     */
    private float spacing(MotionEvent event) {  
        float x = event.getX(0) - event.getX(1);  
        float y = event.getY(0) - event.getY(1);  
        return (float) Math.sqrt(x * x + y * y);  
    }  

    private void midPoint(PointF point, MotionEvent event) {  
        float x = event.getX(0) + event.getX(1);  
        float y = event.getY(0) + event.getY(1);  
        point.set(x / 2, y / 2);  
    }

    /** 创建阴影图 **/
    private void createShadeBitmap(int w, int h){
        mShadeBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mShadeBitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(shadeColor);
        c.drawRect(0, 0, w, h, p);
    }

    /**
     * An opaque frame-sized mask; only its alpha matters under DST_OUT.
     */
    private void createScaleBitmap(int w, int h){
        mScaleBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mScaleBitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        c.drawRect(0, 0, w, h, p);
    }

    /**
     * Renders the whole view, including the image, shade and border, through a freshly rebuilt
     * drawing cache. It copies the result into an RGB_565 bitmap, which has no alpha, and returns
     * null if the cache cannot be built after two tries.
     */
    private Bitmap getScaleBitmap(){
        destroyDrawingCache();
        buildDrawingCache();

        Bitmap bm = getDrawingCache();
        if (bm == null) {
            // Try again
            buildDrawingCache();
            bm = getDrawingCache();
            if (bm == null) {
                destroyDrawingCache();
                return null;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth() , bm.getHeight() , Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bm, 0f, 0f, null);

        return bitmap;
    }


    public Bitmap getCropBitmap(){
        Bitmap src = getScaleBitmap();
        Bitmap cropBm = null;
        if(src != null){
            try {
                // The crop is inset by dp2 on every side to drop the border stroke. Example: frame
                // left 48 and right 1032 with dp2 6 give startX 54 and width 1032-54-6 = 972. A
                // rectangle outside the snapshot throws IllegalArgumentException and the method
                // returns null.
                int startX = (int) (mFixedRectF.left + dp2);
                int startY = (int) (mFixedRectF.top + dp2);
                int endX = (int) (mFixedRectF.right - startX-dp2);
                int endY = (int) (mFixedRectF.bottom - startY-dp2);
                cropBm = Bitmap.createBitmap(src, startX, startY, endX, endY);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return cropBm;
    }

    /**
     * A zero or negative value on either side falls back to 1:1. The view then invalidates so the
     * next draw rebuilds the frame.
     */
    public void setAspectRatio(int aspectRatioX , int aspectRatioY){
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        if(mAspectRatioY <=0 || mAspectRatioX<=0){
            mAspectRatioX = 1;
            mAspectRatioY = 1;
        }
        invalidate();
        requestLayout();
    }
    
    /**
     * A null bitmap is ignored and the current image stays. A non-zero rotation makes a rotated
     * copy, which swaps width and height for 90 and 270. The image is drawn only by onDraw, not by
     * the ImageView drawable.
     */
    public void setImageBitmap(Bitmap bm,int degrees) {
    	if (bm != null) {
    		reset();
        	if(degrees != 0){
        		Matrix matrix = new Matrix();
        		matrix.postRotate(degrees, bm.getWidth()/2, bm.getHeight()/2);
        		mBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
        	}else{
        		mBitmap = bm;
        	}
            initBitmapSize();
            requestLayout();
            invalidate();
        }
	}

	/**
	 * Delegates with no rotation, so callers of the standard setter get the same fitting
	 * behaviour.
	 */
	@Override
    public void setImageBitmap(Bitmap bm) {
        setImageBitmap(bm,0);
    }

    /**
     * Unsupported
     */
	@Deprecated
	@Override
    public void setImageResource(int resId) {
    }

	/**
	 * Like setImageResource, these setters do nothing; images enter only through setImageBitmap.
	 */
	@Deprecated
	@Override
	public void setImageURI(Uri uri) {
	}

	@Deprecated
	@Override
	public void setImageDrawable(Drawable drawable) {
	}

	@Deprecated
	@Override
	public void setImageMatrix(Matrix matrix) {
	}
	
	/**
	 * Picks the larger of width/800 and height/1000 by integer division once either limit is
	 * exceeded. Example: 1700x4200 gives 2 and 4, so 4. A size within 800x1000 gives 1.
	 */
	public static int getSimpleSize(int bmWidth,int bmHeigth) {
		int sampleSize = 1;
		if (bmHeigth > 1000 || bmWidth > 800) {
			int widthSize = bmWidth / 800;
			int heigthSize = bmHeigth / 1000;
			if (widthSize >= heigthSize) {
				sampleSize = widthSize;
			} else {
				sampleSize = heigthSize;
			}
		}
		return sampleSize;
	}
}
