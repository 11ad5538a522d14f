/*
 * Full-screen SurfaceView that draws a background, a centered dial and two text lines. The large
 * line is the reading in the chosen unit, and the smaller one below it is the same reading in the
 * other unit. Until a value is set it draws a single dot instead. setValue rounds, formats both
 * lines and calls invalidate, which triggers onDraw. Screen size and both bitmaps are static, so
 * every new instance reloads and overwrites them for all instances.
 */
package us.Quaririo.DigitalThermometer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Tpol extends SurfaceView implements
		SurfaceHolder.Callback {

	private SurfaceHolder holder;
	/**
	 * Taken from display metrics when an instance is built and used to place every drawn element,
	 * so the layout centers on the screen rather than on the view's own size.
	 */
	private static int screenWidth, screenHeight;
	private Paint paint,paint2;
	private String Cals = "°C";
	private String Fahr = "°F";
	private String largeText = null;
	private String smallText = "";
	private static Bitmap dial, background;
	private float temperature;
	private SharedPreferences prefs;
	public Tpol(final Context context) {
		super(context);

		// Opens the same package-named preferences file the activities use.
		prefs = context.getSharedPreferences(context.getPackageName(), Activity.MODE_PRIVATE);
		holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;




		paint = new Paint();
		paint.setColor(Color.WHITE);
		// The font size is read from a dimension resource. The second paint uses half of it for
		// the smaller line.
		paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.myFontSize));
		final Typeface type = Typeface.createFromAsset(context.getAssets(),"q.otf");
		paint.setTypeface(type);

		paint2= new Paint();
		paint2.setColor(Color.parseColor("#054805"));
		paint2.setTextSize(getResources().getDimensionPixelSize(R.dimen.myFontSize)/2);

		paint2.setTypeface(type);


		// If decoding runs out of memory, the bitmap fields keep their previous values (null on
		// the first instance), and onDraw draws nothing while either is null.
		try {

			background = getResizedBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.qgvsa),screenWidth, screenHeight);
			// The dial is scaled to a square as wide as the screen, while the background stretches
			// to the full screen.
			dial=getResizedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.qgrsr),screenWidth,screenWidth);
		}catch (final OutOfMemoryError e){}


	}

	@Override
	protected void onDraw(final Canvas canvas) {
		if((canvas!=null)&&background!=null&&dial!=null){
			// smallText starts as an empty string, so in practice this branch depends only on
			// whether largeText has been set.
			if(largeText!=null&&smallText!=null){

				canvas.drawBitmap(background, 0, 0, null);
				canvas.drawBitmap(dial, (screenWidth/2) - dial.getWidth() / 2, (screenHeight/2) - dial.getHeight() / 2, null);
				// The baseline sits half the font size times 5/7 below center, in integer math.
				// For a font size of 140 px: 140 / 2 = 70, 70 * 5 / 7 = 50 px below. The small
				// line sits 140 px below center.
				canvas.drawText(largeText, (screenWidth/2) - (paint.measureText(largeText) / 2), (screenHeight / 2) + ((getResources().getDimensionPixelSize(R.dimen.myFontSize) / 2) * 5/7), paint);
				canvas.drawText(smallText, (screenWidth/2) - (paint2.measureText(smallText) / 2), (screenHeight / 2) + ((getResources().getDimensionPixelSize(R.dimen.myFontSize) / 2)*2), paint2);
			}

			else{
				canvas.drawBitmap(background, 0, 0, null);
				canvas.drawBitmap(dial, (screenWidth/2) - dial.getWidth() / 2, (screenHeight/2) - dial.getHeight() / 2, null);
				canvas.drawText(".", (screenWidth/2) - (paint.measureText(".") / 2), (screenHeight / 2) + (dial.getHeight()*1/5), paint);
			}
		}
	}

	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		try{
		// SurfaceView skips onDraw by default. Clearing the will-not-draw flag is what makes
		// invalidate() lead to onDraw here.
		setWillNotDraw(false);
		}catch(final Exception e ){}
	}

	@Override
	public void surfaceChanged(final SurfaceHolder holder, final int format,
							   final int width, final int height) {

	}

	@Override
	public void surfaceDestroyed(final SurfaceHolder holder) {

	}

	/**
	 * Scales to exactly newWidth by newHeight with separate x and y factors, so the aspect ratio
	 * is not kept. A null input returns null.
	 */
	public Bitmap getResizedBitmap(final Bitmap bm, final int newWidth,
								   final int newHeight) {

		if(bm==null) return null;
		final int width = bm.getWidth();
		final int height = bm.getHeight();
		final float scaleWidth = ((float) newWidth) / width;
		final float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		final Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		return Bitmap.createBitmap(
				bm, 0, 0, width, height, matrix, false);
	}

	/**
	 * Changes only the large line; smallText keeps its last value.
	 */
	public void setValue(final String largeText) {
		this.largeText = largeText;

		invalidate();
	}
	public void setValue(float temperature, final boolean isFahrenh) {
		// Rounds to one decimal: 23.46 becomes 234.6, rounds to 235, then 23.5.
		temperature = Math.round(temperature *10) / 10.0f;
		this.temperature = temperature;
		// Both strings are built from the same rounded Celsius value, so the two lines always
		// describe one reading.
		if(isFahrenh){
			largeText = CalcFahr(temperature)+Fahr;
			smallText = temperature+Cals;
		}else{
			largeText = temperature+Cals;
			smallText = CalcFahr(temperature)+Fahr;
		}
		invalidate();
	}
	private String CalcFahr (final float c){
		// Example: 23.5 * 1.8 + 32 = 74.3. That is multiplied by 10, rounded to 743 and divided by
		// 10, giving 74.3, which is returned as text without the unit.
		final double fah = (c * 1.8) + 32.00;
		return ""+Math.round((float) fah*10) / 10.0f;
	}
}
