/*
 * Loads one image, downscaled to fit a screen-width square, and lets the user apply a GPU filter
 * and a shape mask before passing the result to the collage screen. Three bitmaps move in a chain:
 * sourceBitmap stays as loaded, filterBitmap is sourceBitmap with the chosen filter, and
 * resultBitmap is filterBitmap after the current shape is applied. Tool buttons set toolMode,
 * which picks what a gallery tap does, and shapeMode, which picks the ShapeRenderer call that
 * rebuilds resultBitmap. A filter change rebuilds filterBitmap from sourceBitmap and then
 * reapplies the current shape. Crop opens another activity whose result, under request code 3,
 * reloads the whole chain.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.alteria.photo.collage.frame.effects.coolpix.filters.BrannanFilter;
import com.alteria.photo.collage.frame.effects.coolpix.filters.EarlyBirdFilter;
import com.alteria.photo.collage.frame.effects.coolpix.filters.Filter1977;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterAmaro;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterHefe;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterHudson;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterInkwell;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterLomo;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterLordKelvin;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterNashville;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterRise;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterSierra;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterSutro;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterToaster;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterValencia;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterWalden;
import com.alteria.photo.collage.frame.effects.coolpix.filters.FilterXproII;
import com.alteria.photo.collage.frame.effects.coolpix.util.BitmapLoader;
import com.alteria.photo.collage.frame.effects.coolpix.util.BitmapScaler;
import com.alteria.photo.collage.frame.effects.coolpix.util.BitmapScaler.ScaleMode;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Handles every button, gallery, checkbox and seek bar event itself, so each callback branches on
 * toolMode, shapeMode and the view id.
 */
public class ImageEdit extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

	/**
	 * Started in onCreate and driven through pause, resume and destroy with the activity
	 * lifecycle.
	 */
	private AdView adView;
	private Gallery toolGallery;
	/**
	 * String form of the image URI; it comes from the launch intent and is replaced by the crop
	 * result.
	 */
	private String imageUri;
	private int screenWidth, screenHeight;
	private CheckBox borderCheckBox;
	private ImageView imageView, shapeOverlay;
	private SeekBar shapeSeekBar;
	/**
	 * toolMode: 1 means the gallery lists shapes, 2 border colors, 8 filters. shapeMode: 0 is none
	 * yet, 1 round corners, 2 circle, 3 free shape overlay, 4 square. borderColor is used only
	 * while the border box is checked. shapeIndex remembers the picked shape so a later filter
	 * change can decode it again.
	 */
	private int toolMode, shapeMode, borderColor = Color.WHITE, shapeIndex;
	/**
	 * sourceBitmap is never drawn on; filterBitmap is always rebuilt from it, and resultBitmap
	 * from filterBitmap, so edits never stack on top of earlier output.
	 */
	private Bitmap sourceBitmap, filterBitmap, resultBitmap;
	private RelativeLayout shapeLayout,cancelDoneLayout, topLayout, checkLayout;
	/**
	 * Last seek bar value times two; filter changes reuse it while shapeMode is 1.
	 */
	private float roundRadius;
	private GPUImage gpuImage;
	private FilterList filterList;
	/**
	 * Target for the PNG that captureShapeLayout writes; it is deleted when Done is pressed.
	 */
	private File tempFile;
	/**
	 * Gets loadAd on every resume and showAd when the screen closes through Done or Cancel.
	 */
	private InterstitialManager adHelper;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 3 is the crop activity started from cropBtn. Its "imageUri2" extra replaces
		// imageUri and LoadImageTask rebuilds all three bitmaps, so any filter or shape picked
		// earlier is dropped. A result that is not OK, or any other code, changes nothing.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 3:
					imageUri = data.getStringExtra("imageUri2");	
					new LoadImageTask(this).execute();
				break;
			}
		}
	}

	// Renders the shape layout to a bitmap and also writes it to the temp file.
	private Bitmap captureShapeLayout() {

		Bitmap b;
		// The cache bitmap includes the overlay at its current matrix. The btn_crop handler turns
		// the cache off just before this, so the capture reflects where the user left the shape.
		shapeLayout.setDrawingCacheEnabled(true);
		b = shapeLayout.getDrawingCache(true);
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(tempFile);
			// PNG is lossless, so the quality value 90 has no effect. If the write fails, the
			// trace is printed and the captured bitmap is still returned, so the crop itself goes
			// on.
			b.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Reads the box itself rather than isChecked; both hold the same value here. Only circle
		// (2) and square (4) are redrawn, and an unchecked box passes color 0, fully transparent.
		// Other shape modes leave the image as it is.
		if(borderCheckBox.isChecked()){
			if(shapeMode == 2){
				resultBitmap = ShapeRenderer.render(filterBitmap, borderColor);
				imageView.setImageBitmap(resultBitmap);
			}			
			else if(shapeMode == 4){
				resultBitmap = ShapeRenderer.renderSquare(filterBitmap, borderColor);
				imageView.setImageBitmap(resultBitmap);	
			}
		}
		else{
			if(shapeMode == 2){
				resultBitmap = ShapeRenderer.render(filterBitmap, 0);
				imageView.setImageBitmap(resultBitmap);
			}
			
			else if(shapeMode == 4){
			resultBitmap = ShapeRenderer.renderSquare(filterBitmap, 0);
			imageView.setImageBitmap(resultBitmap);	
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each tool case calls resetToolButtons before setting its own hover image, so only one
		// tool button looks selected at a time.
		switch (v.getId()) {
		// toolMode 8 sends gallery taps to the filter branch of onItemClick. The adapter built
		// with 8 has to list thumbnails in the same order as filterList.filters. shapeMode is left
		// unchanged, so a picked filter is shown with the current shape still applied.
		case R.id.filterBtn:
			resetToolButtons();
			toolMode = 8;
			checkLayout.setVisibility(View.GONE);
			toolGallery.setVisibility(View.VISIBLE);
			findViewById(R.id.filterBtn).setBackgroundResource(R.mipmap.btn_img_edit_filter_hover);
			shapeSeekBar.setVisibility(View.GONE);
			toolGallery.setAdapter(new ThumbnailAdapter(this, 8));
			toolGallery.setOnItemClickListener(this);
			shapeLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
			cancelDoneLayout.setVisibility(View.VISIBLE);
			break;
		// Only sets shapeMode 1 and shows the seek bar; nothing is redrawn until onProgressChanged
		// runs. toolMode keeps its old value, but the gallery is hidden.
		case R.id.roundBtn:
			resetToolButtons();
			checkLayout.setVisibility(View.GONE);
			findViewById(R.id.roundBtn).setBackgroundResource(
					R.mipmap.btn_img_edit_round_hover);
			shapeMode = 1;
			toolGallery.setVisibility(View.GONE);			
			shapeSeekBar.setVisibility(View.VISIBLE);			
			shapeLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
			cancelDoneLayout.setVisibility(View.VISIBLE);
			break;
		// Unlike the other tools, this leaves the shape, top and cancel/done layouts alone;
		// onItemClick case 1 switches them once a shape is picked.
		case R.id.ShapeBtn:
			resetToolButtons();
			toolMode = 1;
			checkLayout.setVisibility(View.GONE);

			findViewById(R.id.ShapeBtn).setBackgroundResource(
					R.mipmap.btn_img_edit_shapes_hover);
			shapeSeekBar.setVisibility(View.GONE);
			toolGallery.setVisibility(View.VISIBLE);
			toolGallery.setAdapter(new ThumbnailAdapter(this, 1));
			toolGallery.setOnItemClickListener(this);
			break;
		// Draws the circle right away with the current borderColor, then turns the gallery into a
		// color picker under toolMode 2, which onItemClick serves only while shapeMode is 2 or 4.
		case R.id.circleBtn:
			resetToolButtons();
			checkLayout.setVisibility(View.VISIBLE);
			toolGallery.setVisibility(View.VISIBLE);
			findViewById(R.id.circleBtn).setBackgroundResource(
					R.mipmap.btn_img_edit_circle_hover);
			shapeMode = 2;
			shapeSeekBar.setVisibility(View.GONE);

			resultBitmap = ShapeRenderer.render(filterBitmap, borderColor);
			imageView.setImageBitmap(resultBitmap);
			toolGallery.setAdapter(new StickerAdapter(this));
			toolMode = 2;
			shapeLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
			cancelDoneLayout.setVisibility(View.VISIBLE);
			break;
		// Same flow as the circle tool, but it reads the border box first and passes color 0 when
		// the box is unchecked.
		case R.id.squareBtn:
			resetToolButtons();
			findViewById(R.id.squareBtn).setBackgroundResource(
					R.mipmap.btn_img_edit_square_hover);
			toolGallery.setVisibility(View.VISIBLE);
			shapeMode = 4;		
			toolGallery.setAdapter(new StickerAdapter(this));
			toolMode = 2;
			checkLayout.setVisibility(View.VISIBLE);
			shapeSeekBar.setVisibility(View.GONE);
		
			if(borderCheckBox.isChecked()){
				resultBitmap = ShapeRenderer.renderSquare(filterBitmap, borderColor);
				imageView.setImageBitmap(resultBitmap);
			}
			else{
			resultBitmap = ShapeRenderer.renderSquare(filterBitmap, 0);
			imageView.setImageBitmap(resultBitmap);	
			}
			shapeLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
			cancelDoneLayout.setVisibility(View.VISIBLE);			
			break;
		// The crop activity gets the path of the loaded image, not the edited bitmap. Its reply
		// comes back in onActivityResult under code 3 and restarts editing from the cropped image.
		case R.id.cropBtn:
			resetToolButtons();
			checkLayout.setVisibility(View.GONE);
			shapeSeekBar.setVisibility(View.GONE);
			toolGallery.setVisibility(View.GONE);
			shapeLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
			cancelDoneLayout.setVisibility(View.VISIBLE);
			Intent intent = new Intent(ImageEdit.this,ImageCropActivity.class);
			intent.putExtra("imageCropPath", imageUri);
			startActivityForResult(intent, 3);
			break;
			
		case R.id.doneBtn:
			// resultBitmap is passed to the collage and is not recycled here; sourceBitmap and
			// filterBitmap, unless it is that same bitmap, are no longer needed and are recycled.
			FreeCollageActivity.getInstance().addSticker(resultBitmap);
			// finish only schedules the close; the recycling, file delete and ad call below still
			// run in this same call.
			this.finish();
			if (sourceBitmap != null)
				sourceBitmap.recycle();
			if (filterBitmap != null && filterBitmap != resultBitmap)
				filterBitmap.recycle();
			if (tempFile.exists())
				tempFile.delete();
			adHelper.showAd();
			break;
		// Leaves without handing anything to the collage and without recycling the bitmaps or
		// deleting tempFile.
		case R.id.cancelBtn:
			this.finish();
			adHelper.showAd();
			break;
		case R.id.btn_crop:
			// Disabling the cache here makes captureShapeLayout, called from CropTask.onPreExecute
			// on the UI thread, build a fresh cache from the overlay's current place.
			shapeLayout.setDrawingCacheEnabled(false);
			new CropTask().execute();
			break;
		case R.id.btn_cancel1:
			// Only hides the shape editor; shapeMode stays 3 and shapeIndex is kept, so a later
			// filter tap still applies the picked shape.
			shapeLayout.setVisibility(View.GONE);
			topLayout.setVisibility(View.GONE);
			cancelDoneLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The title feature has to be requested before setContentView, or the window rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.photo_edit_activity);

		adHelper = new InterstitialManager(this);
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The temp folder sits under external storage in a folder named after the app; the temp
		// file falls back to internal app storage when external storage is not mounted.
		// createNewFile returns false if the file already exists, and any error is only printed.
		String root = Environment.getExternalStorageDirectory().toString();
		File tempDir = new File(root + "/" + getString(R.string.app_name) + "/"
				+ "temp");
		tempDir.mkdirs();
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			tempFile = new File(root + "/" + getString(R.string.app_name)
					+ "/temp/", "img_temp.jpg");
		} else {
			tempFile = new File(this.getFilesDir(), "img_temp.jpg");
		}
		try {
			tempFile.createNewFile();
		} catch (Exception e) {
			e.printStackTrace();
		}

		shapeLayout = (RelativeLayout) findViewById(R.id.shapelyt);
		// The launch intent has to carry an extras bundle; if "imageUri" is missing from it, no
		// image is loaded.
		imageUri = this.getIntent().getExtras().getString("imageUri");
		imageView = (ImageView) findViewById(R.id.image);
		shapeOverlay = (ImageView) findViewById(R.id.shapeView);
		shapeOverlay.setOnTouchListener(new ShapeTouchListener());
		topLayout = (RelativeLayout) findViewById(R.id.topbutton1);
		cancelDoneLayout = (RelativeLayout) findViewById(R.id.cancelDoneBtn);

		findViewById(R.id.cancelBtn).setOnClickListener(this);
		findViewById(R.id.doneBtn).setOnClickListener(this);

		findViewById(R.id.circleBtn).setOnClickListener(this);
		findViewById(R.id.filterBtn).setOnClickListener(this);
		findViewById(R.id.squareBtn).setOnClickListener(this);
		findViewById(R.id.cropBtn).setOnClickListener(this);
		findViewById(R.id.roundBtn).setOnClickListener(this);
		findViewById(R.id.ShapeBtn).setOnClickListener(this);
		findViewById(R.id.btn_cancel1).setOnClickListener(this);
		findViewById(R.id.btn_crop).setOnClickListener(this);

		toolGallery = (Gallery) findViewById(R.id.commonGallery);
		toolGallery.setOnItemClickListener(this);

		borderCheckBox = (CheckBox) findViewById(R.id.checkborder);
		checkLayout = (RelativeLayout) findViewById(R.id.checklyt);
		checkLayout.setVisibility(View.GONE);
		borderCheckBox.setOnCheckedChangeListener(this);

		shapeSeekBar = (SeekBar) findViewById(R.id.mainSeekBar);
		shapeSeekBar.setOnSeekBarChangeListener(this);

		// Only screenWidth is used later, as both bounds in LoadImageTask, which makes the target
		// box square.
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		try {
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// LoadImageTask starts before gpuImage and filterList are created, but a gallery tap
		// cannot reach the filter branch until onCreate has returned on the UI thread, so both
		// exist by then.
		if (imageUri != null)
			new LoadImageTask(this).execute();
		gpuImage = new GPUImage(this);
		filterList = new FilterList();
		
		
	}

	@Override
	protected void onDestroy() {
		// The ad view is released before super.onDestroy tears the activity down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * position indexes the array the current gallery shows: shapeResIds for toolMode 1,
	 * colors for toolMode 2, and the filters list for toolMode 8; each adapter must list
	 * items in that same order and count.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (toolMode) {
		// Picking a shape sets shapeMode 3 and shows the shape in the overlay, where
		// ShapeTouchListener moves it. The main view shows plain filterBitmap so the user places
		// the shape over the unmasked image. The top bar with btn_crop and btn_cancel1 then
		// replaces the cancel/done bar.
		case 1: {
			shapeMode = 3;
			shapeIndex = position;
			Bitmap shapeBitmap = BitmapFactory.decodeResource(getResources(),
					CollageAssets.shapeResIds[position]);
			shapeOverlay.setImageBitmap(shapeBitmap);
			imageView.setImageBitmap(filterBitmap);
			shapeLayout.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.VISIBLE);
			cancelDoneLayout.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// Puts the top bar below the header view, so it does not cover the header while the
			// shape editor is open.
			layoutParams.addRule(RelativeLayout.BELOW, R.id.header);

			findViewById(R.id.topLyt).setLayoutParams(layoutParams);
			
			break;
		}
		case 2:
			// A color tap only does something in circle or square mode. The tapped color is stored
			// even while the border box is unchecked, so checking the box later uses it.
			if (shapeMode ==2 || shapeMode ==4) {
				borderColor = ContextCompat.getColor(this,
						CollageAssets.colors[position]);
			
				if(borderCheckBox.isChecked()){				
					if(shapeMode ==2){
						resultBitmap = ShapeRenderer.render(filterBitmap, borderColor);
						imageView.setImageBitmap(resultBitmap);
					}
					
					else if(shapeMode ==4){
						resultBitmap = ShapeRenderer.renderSquare(filterBitmap, borderColor);
						imageView.setImageBitmap(resultBitmap);	
					}
					else 
					imageView.setImageBitmap(resultBitmap);
				}else{
					if(shapeMode == 2){
					resultBitmap = ShapeRenderer.render(filterBitmap, 0);
					imageView.setImageBitmap(resultBitmap);
					}
					
					else if(shapeMode ==4){
					resultBitmap = ShapeRenderer.renderSquare(filterBitmap, 0);
					imageView.setImageBitmap(resultBitmap);	
					}
					else 
					imageView.setImageBitmap(resultBitmap);
				}

			}
			break;
		case 8:
			// createFilter returns a new filter object for each tap. It is applied to
			// sourceBitmap, so filters replace one another instead of stacking: picking 1977 and
			// then Amaro gives the source image with only Amaro applied.
			gpuImage.setFilter(filterList.createFilter(filterList.filters
					.get(position)));
			filterBitmap = gpuImage.getBitmapWithFilterApplied(sourceBitmap);
			// With no shape chosen (shapeMode 0), this assignment makes Done pass the filtered
			// image.
			resultBitmap = filterBitmap;
		
			if(borderCheckBox.isChecked()){
				// Round (1) and free shape (3) make the same call whether the box is checked or
				// not. Shape mode decodes the raw shape resource at shapeIndex, not the positioned
				// overlay captured by CropTask.
				if(shapeMode == 1){
					resultBitmap = ShapeRenderer.render(filterBitmap, roundRadius);
					imageView.setImageBitmap(resultBitmap);
				}
				else if(shapeMode == 2){
				resultBitmap = ShapeRenderer.render(filterBitmap, borderColor);
				imageView.setImageBitmap(resultBitmap);
				}
				else if(shapeMode == 3){
					final Bitmap shapeBitmap = BitmapFactory.decodeResource(
							getResources(), CollageAssets.shapeResIds[shapeIndex]);
					resultBitmap = ShapeRenderer.render(filterBitmap, shapeBitmap);
					imageView.setImageBitmap(resultBitmap);
				 }
				else if(shapeMode == 4){
					resultBitmap = ShapeRenderer.renderSquare(filterBitmap, borderColor);
					imageView.setImageBitmap(resultBitmap);	
				}
				else 
				imageView.setImageBitmap(filterBitmap);
			}else{
				if(shapeMode == 1){
					resultBitmap = ShapeRenderer.render(filterBitmap, roundRadius);
					imageView.setImageBitmap(resultBitmap);
				}
				
				else if(shapeMode == 2){
				resultBitmap = ShapeRenderer.render(filterBitmap, 0);
				imageView.setImageBitmap(resultBitmap);
				}
				else if(shapeMode == 3){
					final Bitmap shapeBitmap = BitmapFactory.decodeResource(
							getResources(), CollageAssets.shapeResIds[shapeIndex]);
					resultBitmap = ShapeRenderer.render(filterBitmap, shapeBitmap);
					imageView.setImageBitmap(resultBitmap);
				 }
				else if(shapeMode == 4){
					resultBitmap = ShapeRenderer.renderSquare(filterBitmap, 0);
					imageView.setImageBitmap(resultBitmap);	
				}
				
				else 
				imageView.setImageBitmap(filterBitmap);
			}
			break;
		}
	}

	/**
	 * Ads are paused before super.onPause runs.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Each seek bar step adds 2 px of radius; for example progress 25 gives a radius of 50.
		// The mask is redrawn from filterBitmap on every change, so radius changes never add up,
		// and nothing here checks shapeMode.
		roundRadius = progress * 2;
		resultBitmap = ShapeRenderer.render(filterBitmap, roundRadius);
		imageView.setImageBitmap(resultBitmap);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The interstitial is loaded again on every resume, so showAd at Done or Cancel has a
		// fresh ad to show.
		if (adView != null) {
			adView.resume();
		}
		if (adHelper != null)
			adHelper.loadAd();
	}

	/**
	 * Needed by the listener interface; the radius is applied live in onProgressChanged.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Needed by the listener interface; nothing happens on release.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	// Drags with one finger; scales and rotates the shape overlay with two.
	class ShapeTouchListener implements View.OnTouchListener {
		/**
		 * startMatrix is the overlay transform when the current gesture began. Each move rebuilds
		 * matrix from it plus the total change since then, so small per-event errors never add up.
		 * mode: 0 idle, 1 one-finger drag, 2 two-finger pinch and rotate.
		 */
		private Matrix startMatrix = new Matrix();
		private Matrix matrix = new Matrix();
		ImageView view;
		int mode = 0;
		PointF startPoint = new PointF();
		PointF midPoint = new PointF();
		float oldDistance = 1f;
		private float startRotation;

		/**
		 * Straight-line distance between the first two pointers; for example (0,0) and (30,40)
		 * give 50.
		 */
		private float spacing(MotionEvent event) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}

		/**
		 * Average of the first two pointers; for example (100,200) and (300,400) give (200,300).
		 * Used as the scale pivot.
		 */
		private void computeMidPoint(PointF point, MotionEvent event) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2F, y / 2F);
		}

		/**
		 * Angle in degrees, from atan2, of the line from pointer 1 to pointer 0; a gap of dx 0 and
		 * dy 10 gives 90.
		 */
		private float rotation(MotionEvent event) {
			double delta_x = (event.getX(0) - event.getX(1));
			double delta_y = (event.getY(0) - event.getY(1));
			double radians = Math.atan2(delta_y, delta_x);
			return (float) Math.toDegrees(radians);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			view = (ImageView) v;
			// Masking drops the pointer index bits, so POINTER_DOWN and POINTER_UP match whichever
			// finger caused them.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				startMatrix.set(matrix);
				startPoint.set(event.getX(), event.getY());
				mode = 1;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// The rotation, spacing and snapshot are taken here, so a pinch starts from
				// wherever an earlier drag left the overlay.
				startRotation = rotation(event);
				oldDistance = spacing(event);
				startMatrix.set(matrix);
				computeMidPoint(midPoint, event);
				mode = 2;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting any finger ends the gesture. A finger still down does nothing until a
				// new ACTION_DOWN starts a drag.
				mode = 0;
				break;
			case MotionEvent.ACTION_MOVE:

				if (mode == 1) {
					matrix.set(startMatrix);
					// Moves by the total offset since touch-down; start (100,100) and now (130,90)
					// moves it by +30, -10.
					matrix.postTranslate(event.getX() - startPoint.x,
							event.getY() - startPoint.y);
				} else if (mode == 2) {
					float newDistance = spacing(event);
					matrix.set(startMatrix);
					// Scaling only happens while the fingers are more than 10 px apart, which
					// avoids unstable ratios when they nearly touch. Old spacing 100 and new 150
					// scales by 1.5 around the first midpoint.
					if (newDistance > 10f) {
						float scale = newDistance / oldDistance;
						matrix.postScale(scale, scale, midPoint.x, midPoint.y);
					}
					float newRotation = rotation(event);
					float deltaRotation = newRotation - startRotation;
					// Rotation turns around the view's center, not the finger midpoint; a start
					// angle of 10 and a current one of 40 rotate by 30 degrees.
					matrix.postRotate(deltaRotation,
							view.getMeasuredWidth() / 2,
							view.getMeasuredHeight() / 2);
				}
				break;
			}
			// The matrix is pushed on every event but is visible only when the view's scale type
			// is MATRIX. Returning true keeps the move events coming.
			view.setImageMatrix(matrix);
			return true;
		}
	}

	private void resetToolButtons() {
		// Puts each tool button back to its normal image; the caller then highlights the active
		// one.
		findViewById(R.id.roundBtn).setBackgroundResource(
				R.mipmap.btn_img_edit_round);
		findViewById(R.id.circleBtn).setBackgroundResource(
				R.mipmap.btn_img_edit_circle);
		findViewById(R.id.squareBtn).setBackgroundResource(
				R.mipmap.btn_img_edit_square);
		findViewById(R.id.ShapeBtn).setBackgroundResource(
				R.mipmap.btn_img_edit_shapes);
		findViewById(R.id.filterBtn).setBackgroundResource(
				R.mipmap.btn_img_edit_filter);

	}

	class LoadImageTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Passed to BitmapLoader; other fields are set on the outer activity.
		 */
		private final Context context;
		private ProgressDialog progressDialog;

		LoadImageTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(ImageEdit.this); 
			progressDialog.setMessage("Please Wait..."); 
			progressDialog.show(); 
		
		}

		@Override
		protected Void doInBackground(Void... params) {		
			// Runs off the UI thread and writes the activity's bitmap fields; onPostExecute reads
			// them only after this returns. The image is loaded within a screenWidth square and
			// then FIT-scaled to it; a 1080 px wide screen gives at most 1080 by 1080.
			Uri uri = Uri.parse(imageUri);
			sourceBitmap = BitmapLoader.loadBitmap(context, uri, screenWidth,
					screenWidth);
			sourceBitmap = BitmapScaler.scale(sourceBitmap, screenWidth,
					screenWidth, ScaleMode.FIT);
			// Both are separate mutable copies, so the chain starts with no filter and no shape.
			filterBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);			
			resultBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// One params object sizes both the shape layout and the image view to the bitmap, so
			// captureShapeLayout gives a bitmap the same size as filterBitmap. Both views are
			// centered in the parent.
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(sourceBitmap.getWidth(),
					sourceBitmap.getHeight());
			param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			shapeLayout.setLayoutParams(param);
			imageView.setLayoutParams(param);
			imageView.setImageBitmap(filterBitmap);
			// The dialog is closed only once the views show the loaded image.
			if (progressDialog.isShowing()) 
		           progressDialog.dismiss(); 
			
		}

	}

	/**
	 * Turns the placed shape overlay into the mask for the final image.
	 */
	class CropTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progressDialog;
		Bitmap capturedBitmap=null;	

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The view capture has to run on the UI thread, so it happens here and not in
			// doInBackground.
			capturedBitmap = captureShapeLayout();
			progressDialog = new ProgressDialog(ImageEdit.this);
			progressDialog.setMessage("Please Wait...");
			progressDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Masks the filtered image with the captured layout; it reads filterBitmap, not
			// resultBitmap, so earlier shapes are not stacked.
			resultBitmap = ShapeRenderer.render(filterBitmap, capturedBitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Clears the overlay so only the masked result shows, then goes back to the
			// cancel/done bar.
			shapeOverlay.setImageBitmap(null);
			imageView.setImageBitmap(resultBitmap);
			cancelDoneLayout.setVisibility(View.VISIBLE);
			topLayout.setVisibility(View.GONE);
			if (progressDialog.isShowing())
				progressDialog.dismiss();
			// The captured bitmap is not needed once resultBitmap is built, so it is recycled
			// here.
			if (capturedBitmap != null) {
				capturedBitmap.recycle();
			}
		}

	}

	/**
	 * Every filter that createFilter can build; only the entries added to FilterList.filters can
	 * be picked in the gallery.
	 */
	private enum FilterType {
		CONTRAST, GRAYSCALE, SHARPEN, SEPIA, SOBEL_EDGE_DETECTION, THREE_X_THREE_CONVOLUTION, FILTER_GROUP, EMBOSS, POSTERIZE, GAMMA, BRIGHTNESS, INVERT,
		HUE, PIXELATION, SATURATION, EXPOSURE, HIGHLIGHT_SHADOW, MONOCHROME, OPACITY, RGB, WHITE_BALANCE, VIGNETTE, TONE_CURVE, BLEND_COLOR_BURN, BLEND_COLOR_DODGE, BLEND_DARKEN, BLEND_DIFFERENCE, 
		BLEND_DISSOLVE, BLEND_EXCLUSION, BLEND_SOURCE_OVER, BLEND_HARD_LIGHT, BLEND_LIGHTEN, BLEND_ADD, BLEND_DIVIDE, BLEND_MULTIPLY, BLEND_OVERLAY, BLEND_SCREEN, BLEND_ALPHA, BLEND_COLOR,
		BLEND_HUE, BLEND_SATURATION, BLEND_LUMINOSITY, BLEND_LINEAR_BURN, BLEND_SOFT_LIGHT, BLEND_SUBTRACT, BLEND_CHROMA_KEY, BLEND_NORMAL, LOOKUP_AMATORKA, I_1977, I_AMARO, I_BRANNAN,
		I_EARLYBIRD, I_HEFE, I_HUDSON, I_INKWELL, I_LOMO, I_LORDKELVIN, I_NASHVILLE, I_RISE, I_SIERRA, I_SUTRO, I_TOASTER, I_VALENCIA, I_WALDEN, I_XPROII
	}

	public class FilterList {
		/**
		 * The add order sets gallery positions: 23 entries, seventeen I_ filters and then six
		 * library filters. onItemClick reads this list by position, so the filter thumbnails have
		 * to follow the same order.
		 */
		final List<FilterType> filters = new LinkedList<FilterType>();

		FilterList() {
			filters.add(FilterType.I_1977);
			filters.add(FilterType.I_AMARO);
			filters.add(FilterType.I_BRANNAN);
			filters.add(FilterType.I_EARLYBIRD);
			filters.add(FilterType.I_HEFE);
			filters.add(FilterType.I_HUDSON);
			filters.add(FilterType.I_INKWELL);
			filters.add(FilterType.I_LOMO);
			filters.add(FilterType.I_LORDKELVIN);
			filters.add(FilterType.I_NASHVILLE);
			filters.add(FilterType.I_RISE);
			filters.add(FilterType.I_SIERRA);
			filters.add(FilterType.I_SUTRO);
			filters.add(FilterType.I_TOASTER);
			filters.add(FilterType.I_VALENCIA);
			filters.add(FilterType.I_WALDEN);
			filters.add(FilterType.I_XPROII);
			filters.add(FilterType.CONTRAST);
			filters.add(FilterType.BRIGHTNESS);
			filters.add(FilterType.SEPIA);
			filters.add(FilterType.VIGNETTE);
			filters.add(FilterType.TONE_CURVE);
			filters.add(FilterType.LOOKUP_AMATORKA);
		}

		private GPUImageFilter createFilter(FilterType type) {
			// Returns a new filter on every call. Filters that need a Context get the application
			// context through the outer activity. The default branch is reached only by a
			// FilterType constant that has no case here.
			GPUImageFilter filter = null;
			switch (type) {
			case I_1977:
				filter = new Filter1977(getApplicationContext());
				break;
			case I_AMARO:
				filter = new FilterAmaro(getApplicationContext());
				break;
			case I_BRANNAN:
				filter = new BrannanFilter(getApplicationContext());
				break;
			case I_EARLYBIRD:
				filter = new EarlyBirdFilter(getApplicationContext());
				break;
			case I_HEFE:
				filter = new FilterHefe(getApplicationContext());
				break;
			case I_HUDSON:
				filter = new FilterHudson(getApplicationContext());
				break;
			case I_INKWELL:
				filter = new FilterInkwell(getApplicationContext());
				break;
			case I_LOMO:
				filter = new FilterLomo(getApplicationContext());
				break;
			case I_LORDKELVIN:
				filter = new FilterLordKelvin(getApplicationContext());
				break;
			case I_NASHVILLE:
				filter = new FilterNashville(getApplicationContext());
				break;
			case I_RISE:
				filter = new FilterRise(getApplicationContext());
				break;
			case I_SIERRA:
				filter = new FilterSierra(getApplicationContext());
				break;
			case I_SUTRO:
				filter = new FilterSutro(getApplicationContext());
				break;
			case I_TOASTER:
				filter = new FilterToaster(getApplicationContext());
				break;
			case I_VALENCIA:
				filter = new FilterValencia(getApplicationContext());
				break;
			case I_WALDEN:
				filter = new FilterWalden(getApplicationContext());
				break;
			case I_XPROII:
				filter = new FilterXproII(getApplicationContext());
				break;
			case CONTRAST:
				// All parameters are fixed constants; no control in this screen changes them.
				filter = new GPUImageContrastFilter(2.0f);
				break;
			case GAMMA:
				filter = new GPUImageGammaFilter(2.0f);
				break;
			case INVERT:
				filter = new GPUImageColorInvertFilter();
				break;
			case PIXELATION:
				filter = new GPUImagePixelationFilter();
				break;
			case HUE:
				filter = new GPUImageHueFilter(90.0f);
				break;
			case BRIGHTNESS:
				filter = new GPUImageBrightnessFilter(1.5f);
				break;
			case GRAYSCALE:
				filter = new GPUImageGrayscaleFilter();
				break;
			case SEPIA:
				filter = new GPUImageSepiaFilter();
				break;
			case SHARPEN:
				filter = new GPUImageSharpenFilter();
				((GPUImageSharpenFilter) filter).setSharpness(2.0f);
				break;
			case SOBEL_EDGE_DETECTION:
				filter = new GPUImageSobelEdgeDetection();
				break;
			case THREE_X_THREE_CONVOLUTION:
				filter = new GPUImage3x3ConvolutionFilter();
				((GPUImage3x3ConvolutionFilter) filter).setConvolutionKernel(new float[] { -1.0f, 0.0f, 1.0f, -2.0f, 0.0f,
						2.0f, -1.0f, 0.0f, 1.0f });
				break;
			case EMBOSS:
				filter = new GPUImageEmbossFilter();
				break;
			case POSTERIZE:
				filter = new GPUImagePosterizeFilter();
				break;
			case FILTER_GROUP:
				// This local list hides the filters field only inside this case. The group runs
				// its members in list order: contrast, then directional edge detection, then
				// grayscale.
				List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
				filters.add(new GPUImageContrastFilter());
				filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
				filters.add(new GPUImageGrayscaleFilter());
				filter = new GPUImageFilterGroup(filters);
				break;
			case SATURATION:
				filter = new GPUImageSaturationFilter(1.0f);
				break;
			case EXPOSURE:
				filter = new GPUImageExposureFilter(0.0f);
				break;
			case HIGHLIGHT_SHADOW:
				filter = new GPUImageHighlightShadowFilter(0.0f, 1.0f);
				break;
			case MONOCHROME:
				filter = new GPUImageMonochromeFilter(1.0f, new float[] { 0.6f, 0.45f, 0.3f, 1.0f });
				break;
			case OPACITY:
				filter = new GPUImageOpacityFilter(1.0f);
				break;
			case RGB:
				filter = new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
				break;
			case WHITE_BALANCE:
				filter = new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
				break;
			case VIGNETTE:
				// The center is given in normalized coordinates, so 0.5, 0.5 is the middle of the
				// image; the color is black, fading between 0.3 and 0.75.
				PointF centerPoint = new PointF();
				centerPoint.x = 0.5f;
				centerPoint.y = 0.5f;
				filter = new GPUImageVignetteFilter(centerPoint, new float[] { 0.0f, 0.0f, 0.0f },
						0.3f, 0.75f);
				break;
			case TONE_CURVE:
				filter = new GPUImageToneCurveFilter();
				((GPUImageToneCurveFilter) filter).setFromCurveFileInputStream(getResources().openRawResource(
						R.raw.tone_cuver_sample));
				break;
			case BLEND_DIFFERENCE:
				filter = createBlendFilter(GPUImageDifferenceBlendFilter.class);
				break;
			case BLEND_SOURCE_OVER:
				filter = createBlendFilter(GPUImageSourceOverBlendFilter.class);
				break;
			case BLEND_COLOR_BURN:
				filter = createBlendFilter(GPUImageColorBurnBlendFilter.class);
				break;
			case BLEND_COLOR_DODGE:
				filter = createBlendFilter(GPUImageColorDodgeBlendFilter.class);
				break;
			case BLEND_DARKEN:
				filter = createBlendFilter(GPUImageDarkenBlendFilter.class);
				break;
			case BLEND_DISSOLVE:
				filter = createBlendFilter(GPUImageDissolveBlendFilter.class);
				break;
			case BLEND_EXCLUSION:
				filter = createBlendFilter(GPUImageExclusionBlendFilter.class);
				break;
			case BLEND_HARD_LIGHT:
				filter = createBlendFilter(GPUImageHardLightBlendFilter.class);
				break;
			case BLEND_LIGHTEN:
				filter = createBlendFilter(GPUImageLightenBlendFilter.class);
				break;
			case BLEND_ADD:
				filter = createBlendFilter(GPUImageAddBlendFilter.class);
				break;
			case BLEND_DIVIDE:
				filter = createBlendFilter(GPUImageDivideBlendFilter.class);
				break;
			case BLEND_MULTIPLY:
				filter = createBlendFilter(GPUImageMultiplyBlendFilter.class);
				break;
			case BLEND_OVERLAY:
				filter = createBlendFilter(GPUImageOverlayBlendFilter.class);
				break;
			case BLEND_SCREEN:
				filter = createBlendFilter(GPUImageScreenBlendFilter.class);
				break;
			case BLEND_ALPHA:
				filter = createBlendFilter(GPUImageAlphaBlendFilter.class);
				break;
			case BLEND_COLOR:
				filter = createBlendFilter(GPUImageColorBlendFilter.class);
				break;
			case BLEND_HUE:
				filter = createBlendFilter(GPUImageHueBlendFilter.class);
				break;
			case BLEND_SATURATION:
				filter = createBlendFilter(GPUImageSaturationBlendFilter.class);
				break;
			case BLEND_LUMINOSITY:
				filter = createBlendFilter(GPUImageLuminosityBlendFilter.class);
				break;
			case BLEND_LINEAR_BURN:
				filter = createBlendFilter(GPUImageLinearBurnBlendFilter.class);
				break;
			case BLEND_SOFT_LIGHT:
				filter = createBlendFilter(GPUImageSoftLightBlendFilter.class);
				break;
			case BLEND_SUBTRACT:
				filter = createBlendFilter(GPUImageSubtractBlendFilter.class);
				break;
			case BLEND_CHROMA_KEY:
				filter = createBlendFilter(GPUImageChromaKeyBlendFilter.class);
				break;
			case BLEND_NORMAL:
				filter = createBlendFilter(GPUImageNormalBlendFilter.class);
				break;
			case LOOKUP_AMATORKA:
				filter = new GPUImageLookupFilter();
				((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.lookup_amatorka));
				break;
			default:
				throw new IllegalStateException("No filter of that type!");
			}

			return filter;

		}

		// Blend filters use the launcher icon as their second input.
		private GPUImageFilter createBlendFilter(
				Class<? extends GPUImageTwoInputFilter> filterClass) {
			// Builds the filter through its no-argument constructor by reflection; on any failure
			// the trace is printed and null is returned. No BLEND_ type is in FilterList.filters,
			// so the gallery never reaches this path.
			GPUImageTwoInputFilter filter = null;
			try {
				filter = filterClass.newInstance();
				filter.setBitmap(BitmapFactory.decodeResource(getResources(),
						R.mipmap.ic_launcher));
			} catch (Exception e) {
				e.printStackTrace();
				filter = null;
			}

			return filter;
		}
	}
	
}
