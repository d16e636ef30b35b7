/*
 * Shows the photo that Engine hands over (extra file_path) with the menu layout set in Engine.
 * Choose writes the photo, scaled to the extras width x height, to out_path (PNG when that ends in
 * .png, else JPEG) and answers RESULT_OK. Return, or a photo that cannot be read or written,
 * answers RESULT_CANCELED. Both finish.
 */
package com.solletor.cloud;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PhotoActivity extends Activity implements View.OnClickListener
{
	private Bitmap mPhoto = null;
	private String mOutPath = "";
	private int mWidth = 0;
	private int mHeight = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mOutPath = getIntent().getStringExtra("out_path");
		mWidth = getIntent().getIntExtra("width", 0);
		mHeight = getIntent().getIntExtra("height", 0);
		mPhoto = BitmapFactory.decodeFile(getIntent().getStringExtra("file_path"));
		if (mPhoto == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		Engine engine = Engine.GetInstance();
		setContentView(engine.getMenuResourceId());
		ImageView image = new ImageView(this);
		image.setImageBitmap(mPhoto);
		((ViewGroup) findViewById(engine.getButtonChooseId()).getParent()).addView(image, 0);
		findViewById(engine.getButtonChooseId()).setOnClickListener(this);
		findViewById(engine.getButtonReturnId()).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int result = RESULT_CANCELED;
		if (v.getId() == Engine.GetInstance().getButtonChooseId() && save())
			result = RESULT_OK;
		setResult(result);
		finish();
	}

	private boolean save() {
		try {
			Bitmap scaled = Bitmap.createScaledBitmap(mPhoto, mWidth, mHeight, true);
			boolean png = mOutPath.toLowerCase().endsWith(".png");
			OutputStream out = new FileOutputStream(mOutPath);
			boolean written = scaled.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return written;
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			return false;
		}
	}
}
