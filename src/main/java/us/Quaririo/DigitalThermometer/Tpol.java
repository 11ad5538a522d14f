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
	private static int screenWidth, screenHeight;
	private Paint paint,paint2;
	private String Cals = "°C";
	private String Fahr = "°F";
	private String setValues = null;
	private String setValues2 = "";
	private static Bitmap backthermo2, weight1;
	private float temmp;
	private SharedPreferences prefs;
	public Tpol(final Context context) {
		super(context);

		prefs = context.getSharedPreferences(context.getPackageName(), Activity.MODE_PRIVATE);
		holder = getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;




		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.myFontSize));
		final Typeface type = Typeface.createFromAsset(context.getAssets(),"q.otf");
		paint.setTypeface(type);

		paint2= new Paint();
		paint2.setColor(Color.parseColor("#054805"));
		paint2.setTextSize(getResources().getDimensionPixelSize(R.dimen.myFontSize)/2);

		paint2.setTypeface(type);


		try {

			weight1 = getResizedBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.qgvsa),screenWidth, screenHeight);
			backthermo2=getResizedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.qgrsr),screenWidth,screenWidth);
		}catch (final OutOfMemoryError e){}


	}

	@Override
	protected void onDraw(final Canvas canvas) {
		if((canvas!=null)&&weight1!=null&&backthermo2!=null){
			if(setValues!=null&&setValues2!=null){

				canvas.drawBitmap(weight1, 0, 0, null);
				canvas.drawBitmap(backthermo2, (screenWidth/2) - backthermo2.getWidth() / 2, (screenHeight/2) - backthermo2.getHeight() / 2, null);
				canvas.drawText(setValues, (screenWidth/2) - (paint.measureText(setValues) / 2), (screenHeight / 2) + ((getResources().getDimensionPixelSize(R.dimen.myFontSize) / 2) * 5/7), paint);
				canvas.drawText(setValues2, (screenWidth/2) - (paint2.measureText(setValues2) / 2), (screenHeight / 2) + ((getResources().getDimensionPixelSize(R.dimen.myFontSize) / 2)*2), paint2);
			}

			else{
				canvas.drawBitmap(weight1, 0, 0, null);
				canvas.drawBitmap(backthermo2, (screenWidth/2) - backthermo2.getWidth() / 2, (screenHeight/2) - backthermo2.getHeight() / 2, null);
				canvas.drawText(".", (screenWidth/2) - (paint.measureText(".") / 2), (screenHeight / 2) + (backthermo2.getHeight()*1/5), paint);
			}
		}
	}

	@Override
	public void surfaceCreated(final SurfaceHolder holder) {
		try{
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

	public void setValue(final String setValues) {
		this.setValues = setValues;

		invalidate();
	}
	public void setValue(float temperature, final boolean isFahrenh) {
		temperature = Math.round(temperature *10) / 10.0f;
		temmp=temperature;
		if(isFahrenh){
			setValues = CalcFahr(temperature)+Fahr;
			setValues2 = temperature+Cals;
		}else{
			setValues = temperature+Cals;
			setValues2 = CalcFahr(temperature)+Fahr;
		}
		invalidate();
	}
	private String CalcFahr (final float c){
		final double fah = (c * 1.8) + 32.00;
		return ""+Math.round((float) fah*10) / 10.0f;
	}
}
