/*
 * Runs a face liveness check on Android. A front-camera SurfaceView preview comes first, then a
 * manual capture that must contain a face that is close enough, then three randomly drawn face or
 * head actions, each announced by an animation and an optional sound. The capture callback picks
 * the actions and schedules StepHandler messages, which move the shared stage field from 1 to 4.
 * Meanwhile onPreviewFrame keeps compressed frames only inside each action's time window. A
 * background timer then triggers resultHandler, which prunes and resizes images and calls
 * uploadPhotos; the uploaded URL goes to PaymentPresenter2, and the ResultView methods turn a
 * verification outcome into messages or follow-up screens.
 */
package org.renvanix.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.media.AudioManager;
import android.media.FaceDetector;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.qiniu.android.http.ResponseInfo;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.UploadPhotoResponse;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.presenter.PaymentPresenter2;
import com.taldevex.xbed.view.ResultView;
import com.taldevex.xbed.ui.FaceIdentificationActivity;
import com.taldevex.xbed.ui.IDAuthenticationActivity;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.ImageUploader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.renvanix.media.BitmapUtil;
import org.renvanix.media.FileUtil;

/**
 * Passed to PaymentPresenter2 as its ResultView. Most of the work lives in the inner CameraPreview
 * class, which reads and writes this activity's fields directly instead of receiving them as
 * arguments.
 */
public class CameraActivity1 extends ActivityBase implements ResultView {

    public static final String PREFS_NAME = "prefs2";
	public static final String FIRST_RUN_KEY = "first2";	
	private static final String TAG = "Upload";

	/**
	 * Self reference used by playPrompt to reach system services and MediaPlayer.create. It is set
	 * in onCreate only after the camera check passes, so playPrompt depends on onCreate having
	 * reached that point.
	 */
	private CameraActivity1 activity;
	/**
	 * The live preview view. addPreview creates it on each onResume and onPause nulls it, so it is
	 * only valid between those two callbacks.
	 */
	private CameraPreview cameraPreview;
	private ImageView takePhotoButton, changeCameraButton,
			flashButton, mouthImage, rightImage,
			leftImage, downImage, upImage, eyeImage, musicOnImage,
			musicOffImage, finishButton, switchButton;
	private RelativeLayout previewLayout, topLayout,
			bottomLayout;
	/**
	 * Rotated and scaled capture waiting for face detection; every branch after detection sets it
	 * back to null.
	 */
	private Bitmap pendingBitmap = null;
	private byte[] pendingBytes = null;
	/**
	 * True while front mode is selected; switchCamera flips it together with cameraIndex.
	 */
	private boolean frontCamera;
	/**
	 * Selects the bitmap rotation: 0 rotates by 270 degrees and 1 by 90. onCreate starts it at 0.
	 */
	private int cameraIndex;
	/**
	 * Last angle chosen by rotateBitmap. It is shared with the capture-failure paths, which reset
	 * it to 0.
	 */
	private int rotation = 0;
	/**
	 * Path of the latest full capture in the picture directory. The picture callback writes it and
	 * resultHandler decodes that file again.
	 */
	private String photoPath;
	private int cameraId;
	private int initialCameraId = 1;
	private String defaultMode = "1";
	private String tempName;
	/**
	 * Gate for the capture button: a click only triggers takePicture while this is true.
	 */
	boolean cameraReady;
	private FileOutputStream outputStream;
	/**
	 * Static, so one prompt player is shared by every instance of the activity.
	 * releasePromptPlayer frees it before each new prompt sound is created.
	 */
	static MediaPlayer mediaPlayer;
	/**
	 * Detection phase: 1 before the challenge, then 2, 3 and 4 after the first, second and third
	 * prompt. The back and finish buttons only close the screen in phase 1 or 4, and
	 * onPreviewFrame only saves frames when the phase is not 1.
	 */
	private int stage;
	/**
	 * Whether prompts play sound. It is loaded from preferences in onCreate and written back only
	 * by the finish button.
	 */
	private boolean musicOn;
	private SharedPreferences musicPrefs;
	private Editor musicPrefsEditor;
	/**
	 * Wall-clock start of each of the three prompts, in milliseconds. A value of 0 means the
	 * prompt has not started, and both back and finish reset all three.
	 */
	private long firstStageTime, secondStageTime, thirdStageTime;
	private String ip, username, password, name, number;
	/**
	 * Identity values from createIntent, passed to the verifier along with the upload result.
	 */
	private String idNo, userName;
	/**
	 * Prompt texts chosen by the capture callback. The second and third can carry a leading space
	 * left over from list-to-string splitting, so every reader strips spaces first.
	 */
	private String firstPrompt, secondPrompt, thirdPrompt;
	/**
	 * Milliseconds since the third prompt, held as a decimal string. It starts at "0"; once it
	 * reaches 4200, onPreviewFrame stops processing frames.
	 */
	private String lastStageTime;
	private SharedPreferences prefsCopy;
	private SharedPreferences.Editor prefsEditorCopy;
	private SharedPreferences settingsPrefs;
    private FaceDetector faceDetector;
    private int faceWidth, faceHeight;
    private final int MAX_FACES_ID = 54135;
    /**
     * Upper bound on the number of faces the detector reports for one capture.
     */
    private int maxFaces = 5;
 	private FaceDetector.Face[] faces;
    private String extraText;
    /**
     * Result of the last findFaces call. If detection throws, it keeps its previous value.
     */
    int faceCount;
	private SharedPreferences prefs;
	private Editor prefsEditor;
	private boolean enabled;
    /**
     * Per-file upload success keyed by path. allUploaded treats a missing entry as a failure.
     */
    private Map<String, Boolean> uploadResults = new HashMap<>();
	/**
	 * Number of upload callbacks seen in the current round. It is compared with the number of
	 * files sent to decide when the round is complete.
	 */
	private int uploadCount;
	/**
	 * URL entries collected from successful uploads, sent to the verifier as a single array.
	 */
	private JSONArray uploadJson = new JSONArray();
	/**
	 * Receives the uploaded image URLs together with idNo and userName. It is built with this
	 * activity as its view.
	 */
	private PaymentPresenter2 faceVerifier;
	private Dialog dialog;
	long startTime;
	/**
	 * Eye distance of the last face examined, which sets the size of that face's estimated box.
	 */
	float eyesDistance;
	com.mingle.widget.ShapeLoadingDialog loadingView;
	/**
	 * Photo directory as resultHandler sees it. uploadPhotos lists this same object again, so
	 * resultHandler has to run first.
	 */
	private File photoDir;
	/**
	 * Time of the last accepted capture click, used for the one-second debounce.
	 */
	long lastClickTime;
    private CheckBox checkBox;
	private ImageView previewImage;
	private String capturePath;
	private LinearLayout linearLayout;
	Camera camera;

	/**
	 * Builds the launch intent carrying the two identity extras that loadIntentExtras reads back.
	 * The other bundle keys that onCreate reads are not set here, so they come back null.
	 */
	public static Intent createIntent(Context context, String idNo, String userName) {
		Intent intent = new Intent(context, CameraActivity1.class);
		intent.putExtra("extra_id_no", idNo);
		intent.putExtra("extra_user_name", userName);
		return intent;
	}

	/**
	 * Copies the identity extras into fields; when the activity was started without an intent,
	 * they stay null.
	 */
	private void loadIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			idNo = intent.getStringExtra("extra_id_no");
			userName = intent.getStringExtra("extra_user_name");
		}
	}

	/**
	 * Creates a new preview, whose constructor opens the camera, and always asks for camera id 1.
	 * The view is inserted at index 0 of the layout, so the overlay views declared in the layout
	 * draw above it.
	 */
	private void addPreview() {
		cameraPreview = new CameraPreview(CameraActivity1.this, 1, defaultMode);
		WindowManager.LayoutParams previewLayoutParams = new WindowManager.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		previewLayout.addView(cameraPreview, 0, previewLayoutParams);
	}

	/**
	 * Cycles the flash from on to torch to off; any other mode goes back to on. Nothing happens
	 * while the activity-level camera field is null.
	 */
	private void toggleFlash() {
		if (camera != null) {
			Camera.Parameters params = camera.getParameters();
			String flashMode = params.getFlashMode();
			if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			} else if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			} else {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
			}
			camera.setParameters(params);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadIntentExtras();
		faceVerifier = new PaymentPresenter2(this);
		lastStageTime = "0";
		// Without a camera the activity shows a toast and finishes before the layout is inflated
		// or any view fields are set.
		if (!hasCamera()) {
			showToast("您没有开启手机摄像头，请到手机设置开启权限!");
			finish();
			return;
		}

		setContentView(R.layout.activity_camera);
		activity = CameraActivity1.this;
		stage = 1;
		// Reads further login values from the same extras bundle. They are kept in fields and, in
		// the code shown, only combined into a string inside resultHandler.
		Bundle bundle = this.getIntent().getExtras();
		this.username = bundle.getString("username");
		this.password = bundle.getString("password");
		name = bundle.getString("name");
		number = bundle.getString("number");
		ip = bundle.getString("ip");

		// Music preference: "1" or the absent-value default turns sound on, and "2" turns it off.
		// Any other stored value leaves musicOn at its initial false.
		musicPrefs = getSharedPreferences("mrsoftmuzic", 0);
		String musicValue = musicPrefs.getString("muzic", "muzicflag");

		if ("1".equals(musicValue) || "muzicflag".equals(musicValue)) {
			musicOn = true;
		}
		if ("2".equals(musicValue)) {
			musicOn = false;
		}
		// Start in front mode; cameraIndex 0 makes later captures rotate by 270 degrees.
		cameraId = 1;
		frontCamera = true;
		cameraReady = true;
		cameraIndex = 0;

		musicOnImage = (ImageView) findViewById(R.id.muzic);
		musicOffImage = (ImageView) findViewById(R.id.muzicclose);

		// Only one of the two toggle icons is visible at a time, and it matches musicOn.
		if (musicOn) {
			musicOnImage.setBackgroundResource(R.drawable.muzicopen);
			musicOnImage.setVisibility(View.VISIBLE);
			musicOffImage.setVisibility(View.GONE);
		} else {
			musicOffImage.setBackgroundResource(R.drawable.muzicclose);
			musicOnImage.setVisibility(View.GONE);
			musicOffImage.setVisibility(View.VISIBLE);
		}

		musicOffImage.setOnClickListener(new ClickHandler());
		musicOnImage.setOnClickListener(new ClickHandler());

		mouthImage = (ImageView) findViewById(R.id.loading_mouce);
		eyeImage = (ImageView) findViewById(R.id.loading_eye);
		rightImage = (ImageView) findViewById(R.id.loading_right);
		leftImage = (ImageView) findViewById(R.id.loading_left);
		upImage = (ImageView) findViewById(R.id.loading_up);
		downImage = (ImageView) findViewById(R.id.loading_down);

		// All action animations start hidden; playPrompt reveals them one at a time.
		mouthImage.setVisibility(View.GONE);
		eyeImage.setVisibility(View.GONE);
		leftImage.setVisibility(View.GONE);
		rightImage.setVisibility(View.GONE);
		upImage.setVisibility(View.GONE);
		downImage.setVisibility(View.GONE);

		previewLayout = (RelativeLayout) findViewById(R.id.layout);
		takePhotoButton = (ImageView) findViewById(R.id.iv_camera_take_photo);
		takePhotoButton.setOnClickListener(new ClickHandler());

		finishButton = (ImageView) findViewById(R.id.btn_finish);
		finishButton.setOnClickListener(new ClickHandler());

		// The camera-switch and flash controls get listeners but start hidden.
		changeCameraButton = (ImageView) findViewById(R.id.iv_title_change_camera);
		changeCameraButton.setOnClickListener(new ClickHandler());
		changeCameraButton.setVisibility(View.GONE);

		flashButton = (ImageView) findViewById(R.id.iv_title_flash_led);
		flashButton.setOnClickListener(new ClickHandler());
		flashButton.setVisibility(View.GONE);

		switchButton = (ImageView) findViewById(R.id.btn_switch1);
		switchButton.setOnClickListener(new ClickHandler());
	}
	/**
	 * Returns true as soon as any network the system lists is in the CONNECTED state, and false
	 * when that list is null or empty.
	 */
	private boolean isNetworkConnected() {
        boolean isConnected = false;
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
        if (networkInfos != null) {
            for (int i = 0; i < networkInfos.length; i++) {
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    isConnected = true;
                    break;
                }
            }
        }
        return isConnected;
    }
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private class ClickHandler implements View.OnClickListener {
		@Override
		@SuppressLint("NewApi")
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			if (v == takePhotoButton) {
				// Clicks within 1000 ms of the last accepted one are ignored; for example, a
				// second tap 800 ms later only shows a hint.
				if (System.currentTimeMillis() - lastClickTime <= 1000) {
					showHint("两次点击的时间间隔要1秒");
					return;
				} else {
					// Empties and removes the photo directory so that frames from an earlier
					// attempt cannot mix into this one. Only plain files are deleted, and the
					// directory delete itself fails if anything else remains inside it.
					File photo2 = new File(FileUtil.getPhotoDir());
					File files2[] = photo2.listFiles();
					for (File f2 : files2) {
						if (f2.isFile()) {
							f2.delete();
						}
					}
					photo2.delete();
					// The timestamp is taken before takePicture, so a capture that throws still
					// starts a new one-second wait.
					lastClickTime = System.currentTimeMillis();
					try {
						// takePicture is asynchronous; the result arrives later in
						// pictureCallback.
						if (cameraReady) {
							cameraPreview.takePhoto();
						}
					} catch (Exception e) {
						e.printStackTrace();
						showHint("拍照失败，请重试");
					}
				}
			}

			// This click shows the flash and capture buttons, and the toggleFlash check further
			// down then runs for the same click as well.
			if (v == flashButton) {
				flashButton.setVisibility(View.VISIBLE);
				takePhotoButton.setVisibility(View.VISIBLE);
			}
			// The music toggles only flip the in-memory flag and the icons; the choice is
			// persisted by the finish button.
			if (v == musicOnImage) {
				if (musicOn) {
					musicOnImage.setVisibility(View.GONE);
					musicOffImage.setVisibility(View.VISIBLE);
					musicOffImage.setImageResource(R.drawable.muzicclose);
					musicOn = false;
				}
			}

			if (v == musicOffImage) {
				if (!musicOn) {
					musicOffImage.setVisibility(View.GONE);
					musicOnImage.setVisibility(View.VISIBLE);
					musicOnImage.setImageResource(R.drawable.muzicopen);
					musicOn = true;
				}
			}

			if (v == flashButton) {
				toggleFlash();
			}
			// Closing is only allowed before the challenge (stage 1) or after the third prompt
			// (stage 4). In both cases the music choice is saved, the photo directory is cleared
			// and the activity finishes. Stages 0, 2 and 3 only show a hint that detection is
			// running.
			if (v == finishButton) {
				firstStageTime = 0;
				secondStageTime = 0;
				thirdStageTime = 0;
				if (stage == 1) {
					if (musicOn) {
						musicPrefs = getSharedPreferences("mrsoftmuzic", 0);
						musicPrefsEditor = musicPrefs.edit();
						musicPrefsEditor.putString("muzic", "1");
						musicPrefsEditor.commit();
					} else {
						musicPrefs = getSharedPreferences("mrsoftmuzic", 0);
						musicPrefsEditor = musicPrefs.edit();
						musicPrefsEditor.putString("muzic", "2");
						musicPrefsEditor.commit();
					}
					File photo = new File(FileUtil.getPhotoDir());
					File files[] = photo.listFiles();
					for (File f1 : files) {
						if (f1.isFile()) {
							f1.delete();
						}
					}
					photo.delete();
					finish();
				}
				if (stage == 4) {
					if (musicOn) {
						musicPrefs = getSharedPreferences("mrsoftmuzic", 0);
						musicPrefsEditor = musicPrefs.edit();
						musicPrefsEditor.putString("muzic", "1");
						musicPrefsEditor.commit();
					} else {
						musicPrefs = getSharedPreferences("mrsoftmuzic", 0);
						musicPrefsEditor = musicPrefs.edit();
						musicPrefsEditor.putString("muzic", "2");
						musicPrefsEditor.commit();
					}
					File photo = new File(FileUtil.getPhotoDir());
					File files[] = photo.listFiles();
					for (File f1 : files) {
						if (f1.isFile()) {
							f1.delete();
						}
					}
					photo.delete();
					finish();
				}
				if (stage == 2 || stage == 3 || stage == 0) {
					showHint("活体检测正在进行，请勿离开");
				}
			}
		}
	}

	/**
	 * Frees the shared player and nulls it so a new one can be created. It does nothing when no
	 * player exists.
	 */
	private void releasePromptPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Shows the animation for the given prompt text and hides the other five. If sound is on, it
	 * raises the music stream to its maximum and plays the matching clip once. The text has to
	 * match one of the six prompts exactly, without spaces; text that matches none leaves the
	 * views unchanged. Exceptions, including a player that failed to be created, are printed and
	 * swallowed.
	 */
	public void playPrompt(String a) {
		if (musicOn){
			AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),AudioManager.FLAG_PLAY_SOUND);
		}
		try {
			if ("请张嘴".equals(a)) {
				mouthImage.setVisibility(ImageView.VISIBLE);
				leftImage.setVisibility(ImageView.GONE);
				rightImage.setVisibility(ImageView.GONE);
				upImage.setVisibility(ImageView.GONE);
				downImage.setVisibility(ImageView.GONE);
				eyeImage.setVisibility(ImageView.GONE);
				AnimationDrawable mouceAnimation = (AnimationDrawable) mouthImage
						.getBackground();
				final AnimationDrawable animationmouce = mouceAnimation;
				// The animation starts from a posted runnable, so it runs on a later pass of the
				// UI thread's queue after the visibility change rather than inside this call.
				mouthImage.post(new Runnable() {
					public void run() {
						animationmouce.start();
					}
				});
				if (musicOn){
				// Releasing before creating keeps at most one prompt player alive at a time.
				releasePromptPlayer();
				mediaPlayer = MediaPlayer.create(activity, R.raw.mouce);
				}
			} else if ("请向左侧脸再转回".equals(a)) {
				mouthImage.setVisibility(ImageView.GONE);
				leftImage.setVisibility(ImageView.VISIBLE);
				rightImage.setVisibility(ImageView.GONE);
				upImage.setVisibility(ImageView.GONE);
				downImage.setVisibility(ImageView.GONE);
				eyeImage.setVisibility(ImageView.GONE);
				AnimationDrawable leftAnimation = (AnimationDrawable) leftImage
						.getBackground();
				final AnimationDrawable animationleft = leftAnimation;
				leftImage.post(new Runnable() {
					public void run() {
						animationleft.start();
					}
				});
				if (musicOn){
				releasePromptPlayer();
				mediaPlayer = MediaPlayer.create(activity, R.raw.left);
				}
			} else if ("请向右侧脸再转回".equals(a)) {
				mouthImage.setVisibility(ImageView.GONE);
				leftImage.setVisibility(ImageView.GONE);
				rightImage.setVisibility(ImageView.VISIBLE);
				upImage.setVisibility(ImageView.GONE);
				downImage.setVisibility(ImageView.GONE);
				eyeImage.setVisibility(ImageView.GONE);
				AnimationDrawable rightAnimation = (AnimationDrawable) rightImage
						.getBackground();
				final AnimationDrawable animationright = rightAnimation;
				rightImage.post(new Runnable() {
					public void run() {
						animationright.start();
					}
				});
				if (musicOn){
				releasePromptPlayer();
				mediaPlayer = MediaPlayer.create(activity, R.raw.right);
				}
			} else if ("请抬一下头".equals(a)) {
				mouthImage.setVisibility(ImageView.GONE);
				leftImage.setVisibility(ImageView.GONE);
				rightImage.setVisibility(ImageView.GONE);
				upImage.setVisibility(ImageView.VISIBLE);
				downImage.setVisibility(ImageView.GONE);
				eyeImage.setVisibility(ImageView.GONE);
				AnimationDrawable upAnimation = (AnimationDrawable) upImage
						.getBackground();
				final AnimationDrawable animationup = upAnimation;
				upImage.post(new Runnable() {
					public void run() {
						animationup.start();
					}
				});
				if (musicOn){
				releasePromptPlayer();
				mediaPlayer = MediaPlayer.create(activity, R.raw.up);
				}
			} else if ("请低一下头".equals(a)) {
				mouthImage.setVisibility(ImageView.GONE);
				leftImage.setVisibility(ImageView.GONE);
				rightImage.setVisibility(ImageView.GONE);
				upImage.setVisibility(ImageView.GONE);
				downImage.setVisibility(ImageView.VISIBLE);
				eyeImage.setVisibility(ImageView.GONE);
				AnimationDrawable downAnimation = (AnimationDrawable) downImage
						.getBackground();
				final AnimationDrawable animationdown = downAnimation;
				downImage.post(new Runnable() {
					public void run() {
						animationdown.start();
					}
				});
				if (musicOn){
				releasePromptPlayer();
				mediaPlayer = MediaPlayer.create(activity, R.raw.down);
				}
			} else if ("请缓慢眨眼".equals(a)) {
				mouthImage.setVisibility(ImageView.GONE);
				leftImage.setVisibility(ImageView.GONE);
				rightImage.setVisibility(ImageView.GONE);
				upImage.setVisibility(ImageView.GONE);
				downImage.setVisibility(ImageView.GONE);
				eyeImage.setVisibility(ImageView.VISIBLE);
				AnimationDrawable eyeAnimation = (AnimationDrawable) eyeImage
						.getBackground();
				final AnimationDrawable animationeye = eyeAnimation;
				eyeImage.post(new Runnable() {
					public void run() {
						animationeye.start();
					}
				});
				if (musicOn){
				releasePromptPlayer();
				mediaPlayer = MediaPlayer.create(activity, R.raw.eye);
				}
			}
			// Each prompt plays once; start applies to whichever player the matching branch above
			// created.
			if (musicOn){
			mediaPlayer.setLooping(false); // 设置不循环
			mediaPlayer.start();
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {

		firstStageTime = 0;
		secondStageTime = 0;
		thirdStageTime = 0;
		if (stage == 1) {
			finish();
		}
		if (stage == 4) {
			finish();
		}
		if (stage == 2 || stage == 3 || stage == 0) {
			showHint("活体检测正在进行，请勿离开");
		}
	}

	/**
	 * Inner view that owns the camera. It opens the camera in its constructor, sizes and starts
	 * the preview through the surface callbacks, and receives every preview frame. It also holds
	 * the capture callback, the result handler and the upload step, all of which work on the outer
	 * activity's fields.
	 */
	public class CameraPreview extends SurfaceView implements
			Camera.PreviewCallback, SurfaceHolder.Callback {
    private String mode;
	private static final String ORIENTATION_KEY = "orientation";
	private static final String LANDSCAPE = "landscape";
	private static final String PORTRAIT = "portrait";
	private static final String TAG_PREVIEW = "CameraPreviewSample";
	private static final boolean DEBUG = true;
	/**
	 * Nesting depth of surfaceChanged. Above 1, it tells startPreviewSized to start the preview
	 * without waiting for another layout pass.
	 */
	private int retryCount = 0;
	private SurfaceHolder surfaceHolder;
	private int cameraId;
	/**
	 * This view's own camera, separate from the activity field of the same name. All preview,
	 * capture and upload code inside this class uses this one.
	 */
	protected Camera camera;
	protected List<Size> supportedPreviewSizes;
	protected List<Size> supportedPictureSizes;
	protected Size previewSize;
	protected Size pictureSize;
	protected Activity activity;
	/**
	 * A negative centerX means no explicit center was set, so layoutPreview only centers
	 * horizontally.
	 */
	private int centerX = -1;
	private int centerY;
	/**
	 * True after layoutPreview has changed the view size and the preview is waiting for the next
	 * surfaceChanged to actually start.
	 */
	protected boolean layoutApplied = false;

	@SuppressLint("NewApi")
	public CameraPreview(Activity activity, int cameraId, String a) {
		super(activity); // Always necessary
		this.activity = activity;
		this.mode = a;
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// Falls back to camera 0 when the requested id does not exist or the platform cannot count
		// cameras; for example, on a device with a single camera, id 1 becomes 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (Camera.getNumberOfCameras() > cameraId) {
				this.cameraId = cameraId;
			} else {
				this.cameraId = 0;
			}
		} else {
			this.cameraId = 0;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			camera = Camera.open(this.cameraId);
		} else {
			camera = Camera.open();
		}

		// The supported sizes are cached here. startPreviewSized may remove entries from the
		// preview list when a size fails to start.
		Camera.Parameters parameters = camera.getParameters();
		supportedPreviewSizes = parameters.getSupportedPreviewSizes();
		supportedPictureSizes = parameters.getSupportedPictureSizes();
	}

	/**
	 * The rest of this class passes this result as findClosestMatch.
	 */
	public boolean isPortrait() {
		return (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
	}

	public Size getPreviewSize() {
		return this.previewSize;
	}

	/**
	 * Returns true only if every given file has a recorded success. It stops and logs at the first
	 * file without one, and an empty array gives true.
	 */
	private boolean allUploaded(final File[] flist) {
        boolean isAllUploaded = true;
        for (final File file : flist) {
            final Boolean res = uploadResults.get(file.getPath());
            if (res == null || !res) {
                isAllUploaded = false;
                Log.i("Upload", "File Upload Failed: " + file.getPath());
                break;
            }
        }
        return isAllUploaded;
    }

	/**
	 * Returns the action (3, 2 or 1) that has fewer than two frames in the
	 * directory, or the number of files if none is missing.
	 */
	public long findIncompleteAction(File dir) {
		File[] files = dir.listFiles();
		long result = files.length;
		// With zero or one file, the count itself is returned. Otherwise names are grouped by
		// their first character: for example, files 1-a, 1-b, 2-a, 3-a and 3-b give countThree 2
		// and countTwo 1, so the result is 2.
		if (result > 1) {
			int countThree = 0;
			int countTwo = 0;
			int countOne = 0;
			for (int i = 0; i < files.length; i++) {
				if (files[i].getName().startsWith("1")) {
					countOne++;
				}
				if (files[i].getName().startsWith("2")) {
					countTwo++;
				}
				if (files[i].getName().startsWith("3")) {
					countThree++;
				}
			}
			result = countThree < 2 ? 3 : countTwo < 2 ? 2 : countOne < 2 ? 1 : result;
		}
		return result;
	}

	/**
	 * Sets the shared rotation from cameraIndex and returns a new rotated bitmap: 0 gives 270
	 * degrees, 1 gives 90, and any other value keeps the previous angle. The source bitmap is not
	 * recycled.
	 */
	public Bitmap rotateBitmap(Bitmap origin) {
		if (cameraIndex == 0) {
			rotation = 270;
		}
		if (cameraIndex == 1) {
			rotation = 90;
		}
		Matrix matrix = new Matrix();
		matrix.preRotate(rotation);
		return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix,
				true);
	}

	/**
	 * Scales uniformly by newWidth divided by the source width, so the height keeps the aspect
	 * ratio and newHeight does not enter the computation. For example, 1200x1600 scaled to width
	 * 300 uses a factor of 0.25 and gives 300x400.
	 */
	public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		int width = origin.getWidth();
		int height = origin.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleWidth);
		return Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
				true);
	}

	@Override
	@SuppressLint("NewApi")
	public void onPreviewFrame(byte[] data, Camera camera) {
		Log.i("Upload","CameraActivity1.this.photopic3 = "+lastStageTime+", dongzuo = "+stage);
        // lastStageTime only starts growing once thirdStageTime is set. Frames are therefore
        // handled from the first prompt until about 4.2 s after the third.
        if (Integer.parseInt(lastStageTime)<4200) {
			if (stage !=1) {
				Parameters parameters = camera.getParameters(); // 获取相机参数
				int previewWidth = parameters.getPreviewSize().width; // 获取预览大小
				int previewHeight = parameters.getPreviewSize().height;
                String whichExercise = null;
				// Time elapsed since the first prompt. While stage is still 1, firstStageTime is
				// 0, but this block is skipped in that case.
				String eachExerciseTime = Long.toString(System.currentTimeMillis()
						- firstStageTime);
				String secondExerciseTime = null;
				if (secondStageTime != 0) {
					secondExerciseTime = Long.toString(System.currentTimeMillis()
							- secondStageTime);
				}
				// This also updates the shared lastStageTime that gates the whole method.
				if (thirdStageTime != 0) {
					lastStageTime = Long.toString(System.currentTimeMillis()
							- thirdStageTime);
				}
				String firstPrompt1 = null;
				String secondPrompt1 = null;
				String thirdPrompt1 = null;
				// Maps prompt text to an action code: left turn 6, right turn 5, head up 4, head
				// down 3, blink 2, open mouth 1. The next two blocks use the same mapping.
				if (firstPrompt != null) {
					String b = firstPrompt.replaceAll(" ", "");
					Log.i("Upload","captureBitmapPath1111111: " + b);
					if ("请向左侧脸再转回".equals(b)) {
						firstPrompt1 = "6";
					}
					if ("请向右侧脸再转回".equals(b)) {
						firstPrompt1 = "5";
					}
					if ("请抬一下头".equals(b)) {
						firstPrompt1 = "4";
					}
					if ("请低一下头".equals(b)) {
						firstPrompt1 = "3";
					}
					if ("请缓慢眨眼".equals(b)) {
						firstPrompt1 = "2";
					}
					if ("请张嘴".equals(b)) {
						firstPrompt1 = "1";
					}
				}
				if (secondPrompt != null) {
					String c = secondPrompt.replaceAll(" ", "");
					Log.i("Upload","captureBitmapPath222222222222: " + c);
					if ("请向左侧脸再转回".equals(c)) {
						secondPrompt1 = "6";
					}
					if ("请向右侧脸再转回".equals(c)) {
						secondPrompt1 = "5";
					}
					if ("请抬一下头".equals(c)) {
						secondPrompt1 = "4";
					}
					if ("请低一下头".equals(c)) {
						secondPrompt1 = "3";
					}
					if ("请缓慢眨眼".equals(c)) {
						secondPrompt1 = "2";
					}
					if ("请张嘴".equals(c)) {
						secondPrompt1 = "1";
					}
				}
				if (thirdPrompt != null) {
					String d = thirdPrompt.replaceAll(" ", "");
					Log.i("Upload","captureBitmapPath333333333333: " + d);
					if ("请向左侧脸再转回".equals(d)) {
						thirdPrompt1 = "6";

					}
					if ("请向右侧脸再转回".equals(d)) {
						thirdPrompt1 = "5";
					}
					if ("请抬一下头".equals(d)) {
						thirdPrompt1 = "4";
					}
					if ("请低一下头".equals(d)) {
						thirdPrompt1 = "3";
					}
					if ("请缓慢眨眼".equals(d)) {
						thirdPrompt1 = "2";
					}
					if ("请张嘴".equals(d)) {
						thirdPrompt1 = "1";
					}
				}
				// The file prefix is the action code followed by the elapsed time; for example,
				// stage 3 with a right turn 2150 ms in gives "5-2150".
				if (stage == 2) {
					whichExercise = firstPrompt1 + "-" + eachExerciseTime;
				}
				if (stage == 3) {
					whichExercise = secondPrompt1 + "-" + secondExerciseTime;
				}
				if (stage == 4) {
					whichExercise = thirdPrompt1 + "-" + lastStageTime;
				}
				String captureBitmapPath = FileUtil.getPhotoDir()
						+ whichExercise;
				Log.i("Upload","captureBitmapPath: " + captureBitmapPath);
				
				// The full preview frame is JPEG-compressed at quality 50 into memory and decoded
				// back, because BitmapFactory cannot decode NV21 data directly.
				YuvImage localYuvImage = new YuvImage(data,
						ImageFormat.NV21, previewWidth, previewHeight, null);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				File captureBitmapFile = new File(captureBitmapPath);
				// This path acts as a marker: if it already exists, the frame is skipped. Two
				// frames landing in the same millisecond of the same action therefore produce only
				// one set of files.
				if(!captureBitmapFile.exists()){
					try {
						captureBitmapFile.createNewFile();
						localYuvImage.compressToJpeg(new Rect(0, 0, previewWidth,
								previewHeight), 50, baos);
						baos.close();
						Bitmap captureBitmap = BitmapFactory.decodeByteArray(
								baos.toByteArray(), 0, baos.toByteArray().length);

						// 根据摄像头旋转图片
						Matrix matrix = new Matrix();
						if (cameraIndex == 0) {
							matrix.setRotate(270);
						}
						if (cameraIndex == 1) {
							matrix.setRotate(90);
						}
						Bitmap rotatedBitmap = Bitmap.createBitmap(
								captureBitmap, 0, 0,
								captureBitmap.getWidth(),
								captureBitmap.getHeight(), matrix, true);
						// The scale is picked from the band the rotated height falls in. For
						// example, a 640x480 preview becomes 480x640 after rotation, falls in the
						// 600 to 799 band and is scaled by 0.5 to 240x320.
						Matrix matrix1 = new Matrix();
						if (2560 <= rotatedBitmap.getHeight()) {
							matrix1.setScale((float) 0.127, (float) 0.127);
						}
						if (2048 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 2560) {
							matrix1.setScale((float) 0.159, (float) 0.159);
						}
						if (1920 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 2048) {
							matrix1.setScale((float) 0.17, (float) 0.17);
						}
						if (1800 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 1920) {
							matrix1.setScale((float) 0.18, (float) 0.18);
						}
						if (1700 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 1800) {
							matrix1.setScale((float) 0.19, (float) 0.19);
						}
						if (1600 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 1700) {
							matrix1.setScale((float) 0.2, (float) 0.2);
						}
						if (1536<= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 1600) {
							matrix1.setScale((float) 0.21, (float) 0.21);
						}
						if (1440 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 1536) {
							matrix1.setScale((float) 0.227, (float) 0.227);
						}

						if (1280 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 1440) {
							matrix1.setScale((float) 0.249, (float) 0.249);
						}
						if (1136 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 1280) {
							matrix1.setScale((float) 0.28, (float) 0.28);
						}
						if (1080 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 1136) {
							matrix1.setScale((float) 0.3, (float) 0.3);
						}
						if (1024 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 1080) {
							matrix1.setScale((float) 0.32, (float) 0.32);
						}
						if (960 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 1024) {
							matrix1.setScale((float) 0.34, (float) 0.34);
						}
						if (900 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 960) {
							matrix1.setScale((float) 0.355, (float) 0.355);
						}
						if (800 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() < 900) {
							matrix1.setScale((float) 0.4, (float) 0.4);
						}
						if (600 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() <= 799) {
							matrix1.setScale((float) 0.5, (float) 0.5);
						}
						if (0 <= rotatedBitmap.getHeight()
								&& rotatedBitmap.getHeight() <= 599) {
							matrix1.setScale((float) 0.7, (float) 0.7);
						}

						Bitmap scaledBitmap = Bitmap.createBitmap(
								rotatedBitmap, 0, 0,
								rotatedBitmap.getWidth(),
								rotatedBitmap.getHeight(), matrix1, true);
						// Writes a plain JPEG at quality 85, then NativeUtil writes two more
						// variants that differ only in its boolean flag. All three bitmaps are
						// recycled afterwards, so none of them may be used past that point.
						File originalFile = new File(
								FileUtil.getPhotoDir(), whichExercise
										+ "-original.jpg");
						if (originalFile.exists()) {
							originalFile.delete();
						}
						try {
							outputStream = new FileOutputStream(originalFile);
							scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85,
									outputStream);
							outputStream.close();
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						}
						File ture = new File(FileUtil.getPhotoDir(),
								whichExercise + "-jpegtrue.jpg");
						File fals = new File(FileUtil.getPhotoDir(),
								whichExercise + "-jpegfalse.jpg");
						NativeUtil.compressBitmap(scaledBitmap, 85, ture.getAbsolutePath(), true);
						NativeUtil.compressBitmap(scaledBitmap, 85, fals.getAbsolutePath(), false);
						captureBitmap.recycle();
						rotatedBitmap.recycle();
						scaledBitmap.recycle();

						// The true variant is kept only when the elapsed time is between 1200 and
						// 3600 ms, or up to 3900 ms for the third action. For example, 900 ms or
						// 3700 ms into the first action deletes it. The original, false variant
						// and marker file are then removed.
						if (stage == 2&&Integer.parseInt(eachExerciseTime)<1200 && ture.exists()){
							ture.delete();
						}
						if (stage == 2&&Integer.parseInt(eachExerciseTime)>3600 && ture.exists()){
							ture.delete();
						}
						if (stage == 3&&Integer.parseInt(secondExerciseTime)<1200 && ture.exists()){
							ture.delete();
						}
						if (stage == 3&&Integer.parseInt(secondExerciseTime)>3600 && ture.exists()){
							ture.delete();
						}
						if (stage == 4&&Integer.parseInt(lastStageTime)<1200 && ture.exists()){
							ture.delete();
						}
						if (stage == 4&&Integer.parseInt(lastStageTime)>3900 && ture.exists()){
							ture.delete();
						}
						if (originalFile.exists()) {
							originalFile.delete();
						}
						if (fals.exists()) {
							fals.delete();
						}
						if (captureBitmapFile.exists()) {
							captureBitmapFile.delete();
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}	
		}
	}

	/**
	 * Forwards to the camera while it is open; after release the call is ignored.
	 */
	public void setOneShotPreviewCallback(PreviewCallback callback) {
		if (camera != null) {
			camera.setOneShotPreviewCallback(callback);
		}
	}

	public void setPreviewCallback(PreviewCallback callback) {
		if (camera != null) {
			camera.setPreviewCallback(callback);
		}
	}

	/**
	 * Requests a JPEG capture delivered to pictureCallback, with no shutter or raw callback.
	 */
	public void takePhoto() {
		camera.takePicture(null, null, pictureCallback);
	}

	/**
	 * Optional center for layoutPreview; it only takes effect on the next layout change.
	 */
	public void setCenter(int x, int y) {
		this.centerX = x;
		this.centerY = y;
	}

	/**
	 * Releases the camera and removes this view, flips front/back mode (cameraIndex, the outer
	 * cameraId and frontCamera), then adds a fresh preview, so this object is no longer shown.
	 * addPreview passes camera id 1 regardless, so the flip changes which rotation later captures
	 * get.
	 */
	public void switchCamera() {
		CameraActivity1.this.cameraPreview.releaseCamera();
		CameraActivity1.this.previewLayout.removeView(CameraActivity1.this.cameraPreview);

		if (frontCamera) {
			cameraIndex = 1;
			CameraActivity1.this.cameraId = 2;
			frontCamera = false;
		} else {
			cameraIndex = 0;
			CameraActivity1.this.cameraId = 1;
			frontCamera = true;
		}
		cameraId = CameraActivity1.this.cameraId;
		CameraActivity1.this.addPreview();

	}

	/**
	 * Same on, torch, off cycle as the activity's toggleFlash, applied to this view's camera.
	 */
	public void toggleFlashMode() {
		if (camera != null) {
			Parameters params = camera.getParameters();
			String flashMode = params.getFlashMode();
			if (Camera.Parameters.FLASH_MODE_ON.equals(flashMode)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			} else if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			} else {
				params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
			}
			camera.setParameters(params);
		}
	}

	/**
	 * Clears the frame callback before stopping so that no frame reaches onPreviewFrame on a
	 * released camera. Nulling the field makes a repeat call, such as onPause followed by
	 * surfaceDestroyed, do nothing.
	 */
	public void releaseCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Handles a manual capture: restarts the preview, saves the JPEG, rotates and scales it to 300
	 * pixels wide, and runs face detection. If no face is found, or the face box lies within the x
	 * range checked below, only a hint is shown. Otherwise it hides the capture button, draws
	 * three action prompts, schedules them through StepHandler and starts a 13.5-second timer that
	 * triggers resultHandler.
	 */
	Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// The camera stops its preview after takePicture, so the preview is restarted first.
			CameraPreview.this.camera.startPreview();
			cameraReady = true;
			String strCaptureTime = Long
					.toString(System.currentTimeMillis());
			String fileName = strCaptureTime + ".jpg";
			photoPath = FileUtil.getPictureDir() + fileName;
			// The saved file is decoded only when writeBytes reports 1.
			if (BitmapUtil.writeBytes(photoPath, data) == 1) {
				Bitmap facePic = BitmapUtil.decodeBitmap(photoPath);
				facePic = rotateBitmap(facePic);
				facePic = scaleBitmap(facePic, 300, 800);
				pendingBitmap = facePic;
			}
			if (pendingBitmap != null) {
 				faceWidth = pendingBitmap.getWidth();
		        faceHeight = pendingBitmap.getHeight();
		        // A new detector is built for each capture, sized to the scaled bitmap, because
		        // FaceDetector expects the bitmap to match the width and height it was constructed
		        // with.
		        faces = new FaceDetector.Face[maxFaces];
		        faceDetector = new FaceDetector(faceWidth, faceHeight, maxFaces);
		        try {
		        	faceCount = faceDetector.findFaces(pendingBitmap, faces);
		        } catch (Exception e) {
		                e.printStackTrace();
		        }
				if (faceCount == 0) {
					showHint("请对准脸部拍照");
					CameraPreview.this.camera.startPreview();
					cameraReady = true;
					pendingBitmap = null;
					rotation = 0;
				} else if (faceCount > 0) { 
					// Each box spans two eye distances on every side of the midpoint, and only the
					// last face's box survives the loop. For example, a midpoint at x 150 with an
					// eye distance of 30 gives l=90 and r=210; that passes the check below and is
					// treated as too far away.
					int l = 0,t = 0, r = 0, b = 0;  
		            for(int i = 0; i < faceCount; i++){  
		                FaceDetector.Face face = faces[i];  
		                PointF midPoint = new PointF();  
		                face.getMidPoint(midPoint);  
		                eyesDistance = face.eyesDistance();  
		    			l = (int)(midPoint.x - eyesDistance * 2);
		    			t = (int)(midPoint.y - eyesDistance * 2);
		    			r = (int)(midPoint.x + eyesDistance * 2);
		    	        b = (int)(midPoint.y + eyesDistance * 2);
		            }
		            // 人脸完全落在画面内说明距离过远
		            if (l >= 13 && r <= 282){
		            	showHint("拍摄距离100近点");
						cameraReady = true;
						pendingBitmap = null;
						rotation = 0;
		            }else{
		            	takePhotoButton.setVisibility(View.GONE);
		                cameraReady = true;
						pendingBitmap = null;
						pendingBytes = null;
						// Draws three of the six actions. When a drawn direction has an opposite
						// (left/right, up/down), that opposite is removed from the pool first, and
						// then whatever now sits at index a is taken. For example, drawing index 0
						// (left) removes right, then takes index 0, which is still left. If the
						// index no longer fits the shrunken list, checkList is reset to left,
						// mouth and up.
						List<String> promptList = new LinkedList<String>();
						promptList.add("请向左侧脸再转回");
						promptList.add("请向右侧脸再转回");
						promptList.add("请抬一下头");
						promptList.add("请低一下头");
						promptList.add("请缓慢眨眼");
						promptList.add("请张嘴");
						List<String> checkList = new ArrayList<String>();
						for (int i = 0; i < 3; i++) {
							int a = (int) (Math.random() * promptList.size());
							if ((promptList.get(a)).equals("请向左侧脸再转回")) {
								Iterator<String> next = promptList.iterator();
								while (next.hasNext()) {
									if ((next.next()).equals("请向右侧脸再转回")) {
										next.remove();
									}
								}
							}
							if ((promptList.get(a)).equals("请向右侧脸再转回")) {
								Iterator<String> next = promptList.iterator();
								while (next.hasNext()) {
									if ((next.next()).equals("请向左侧脸再转回")) {
										next.remove();
									}
								}
							}
							if ((promptList.get(a)).equals("请抬一下头")) {
								Iterator<String> next = promptList.iterator();
								while (next.hasNext()) {
									if ((next.next()).equals("请低一下头")) {
										next.remove();
									}
								}
							}
							if ((promptList.get(a)).equals("请低一下头")) {
								Iterator<String> next = promptList.iterator();
								while (next.hasNext()) {
									if ((next.next()).equals("请抬一下头")) {
										next.remove();
									}
								}
							}
							if (promptList.size() > a && a >= 0) {
								checkList.add(promptList.remove(a));
							} else {
								checkList.clear();
								checkList.add("请向左侧脸再转回");
								checkList.add("请张嘴");
								checkList.add("请抬一下头");
							}
						}
						// Sorting puts the prompts in the string order of their text, so the order
						// in which they are asked differs from the draw order.
						Collections.sort(checkList);

						// The list's toString looks like "[x, y, z]". Splitting on commas and
						// trimming the brackets yields the three texts, with the last two keeping
						// a leading space.
						String[] divideList = checkList.toString().split(",");
						firstPrompt = divideList[0].substring(1);
						secondPrompt = divideList[1];
						String result = divideList[2].substring(0,
								divideList[2].length() - 1);
						thirdPrompt = result;
						// Prompts fire 0.5 s, 4 s and 8 s from now. Since frames are kept until
						// 4.2 s after the third prompt, capture ends near 12.2 s, before the 13.5
						// s timer below.
						StepHandler h = new StepHandler();
						h.sendEmptyMessageDelayed(StepHandler.MSG_FIRST_PROMPT,
								500);
						h.sendEmptyMessageDelayed(StepHandler.MSG_SECOND_PROMPT,
								4000);
						h.sendEmptyMessageDelayed(StepHandler.MSG_THIRD_PROMPT,
								8000);
						// The sleep runs off the UI thread; the empty message is then handled by
						// resultHandler on the thread that created that handler.
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// 根据设定的超时时间睡眠
									Thread.sleep(13500);
									// 正常睡眠结束，说明超时了
									android.os.Message msg = new android.os.Message();
									resultHandler.sendMessage(msg);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();	
		            }
				}
			}
		}
	};

	/**
	 * Ends the challenge: hides the animations, thins out the frame directory, resizes the manual
	 * capture into three cache files and starts the upload. It relies on pictureCallback having
	 * already set photoPath.
	 */
	Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mouthImage.setVisibility(View.GONE);
            leftImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            upImage.setVisibility(View.GONE);
            downImage.setVisibility(View.GONE);
            eyeImage.setVisibility(View.GONE);

			photoDir = new File(FileUtil.getPhotoDir());
			File fList[] = photoDir.listFiles();
			int a = fList.length;
			// With 30 or more files, indices 0 to 3 are deleted, then every odd index, because i /
			// 2 == 0 only holds for i equal to 0 and 1. For example, 30 files lose 0 to 3 and 5, 7
			// … 29, leaving 13. listFiles returns no defined order, so which frames go does not
			// follow their names.
			if (a >= 30) {
				for (int i = 0; i < fList.length; i++) {
					if (i * 2 + 1 < a) {
						if (i / 2 == 0) {
							fList[i * 2].delete();
						}
						fList[i * 2 + 1].delete();
					}
				}
			}

			// Both branches apply the same rotateBitmap, which picks 270 or 90 degrees from
			// cameraIndex on its own.
			Bitmap bm = BitmapUtil.decodeBitmap(photoPath);
			if (cameraIndex == 0) {
				bm = rotateBitmap(bm);
			}
			if (cameraIndex == 1) {
				bm = rotateBitmap(bm);
			}
			// The scale again comes from the rotated height band; for example, a 3264x2448 capture
			// rotated to 2448x3264 is above 2560 and is scaled by 0.13 to about 318x424.
			Matrix matrix = new Matrix();

			if (2560 <= bm.getHeight()) {
                matrix.setScale((float) 0.13, (float) 0.13);
			}
			if (1700 <= bm.getHeight()&&bm.getHeight()<2560) {
				matrix.setScale((float) 0.19, (float) 0.19);
			}
			if (1600 <= bm.getHeight()&&bm.getHeight()<1700) {
				matrix.setScale((float) 0.2, (float) 0.2);
			}
			if (1536<= bm.getHeight()&& bm.getHeight() < 1600) {
				matrix.setScale((float) 0.21, (float) 0.21);
			}
			if (1440 <= bm.getHeight()&&bm.getHeight() < 1536) {
				matrix.setScale((float) 0.23, (float) 0.23);
			}
			if (1366 <= bm.getHeight()&&bm.getHeight() < 1440) {
				matrix.setScale((float) 0.24, (float) 0.24);
			}
			if (1280 <= bm.getHeight()&&bm.getHeight() < 1366) {
				matrix.setScale((float) 0.256, (float) 0.256);
			}
			if (1136 <= bm.getHeight()&&bm.getHeight() < 1280) {
				matrix.setScale((float) 0.288, (float) 0.288);
			}
			if (1080 <= bm.getHeight()&&bm.getHeight() < 1136) {
				matrix.setScale((float) 0.327, (float) 0.327);
			}
			if (1024 <= bm.getHeight()&&bm.getHeight() <=1050) {
				matrix.setScale((float) 0.32, (float) 0.32);
			}
			if (960 <= bm.getHeight()&&bm.getHeight() < 1024) {
				matrix.setScale((float) 0.34, (float) 0.34);
			}
			if (900 <= bm.getHeight()&&bm.getHeight() < 960) {
				matrix.setScale((float) 0.348, (float) 0.348);
			}
			if (800 <= bm.getHeight()&&bm.getHeight() < 900) {
				matrix.setScale((float) 0.4, (float) 0.4);
			}
			if (768 <= bm.getHeight()&&bm.getHeight() < 800) {
				matrix.setScale((float) 0.4, (float) 0.4);
			}
			if (720 <= bm.getHeight()&&bm.getHeight() < 768) {
				matrix.setScale((float) 0.45, (float) 0.45);
			}
			if (0 <= bm.getHeight()&&bm.getHeight() < 720) {
				matrix.setScale((float) 1, (float) 1);
			}
			Bitmap resizeBmp = null;
			resizeBmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
					bm.getHeight(), matrix, true);

			// These three files go to the app's cache directory rather than the photo directory,
			// so they are neither uploaded nor cleared by finish().
			String root = activity.getCacheDir().toString();
			File originalFile = new File(root, "original.jpg");
			if (originalFile.exists()) {
				originalFile.delete();
			}
			try {
				outputStream = new FileOutputStream(originalFile);
				resizeBmp.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			File origiture = new File(root, "jpegtrue.jpg");
			File origifals = new File(root, "jpegfalse.jpg");
			NativeUtil.compressBitmap(resizeBmp, 85, origiture.getAbsolutePath(), true);
			NativeUtil.compressBitmap(resizeBmp, 85, origifals.getAbsolutePath(), false);

			final String params = username + "," + password
					+ "," + name + "," + number;
			// Uploads from photoDir, which was assigned earlier in this handler.
			uploadPhotos();

		}
	};

	/**
	 * Needs a network connection. It stops this view's preview, then uploads only the first file
	 * the photo directory lists. When that callback reports success with a URL, it hands the
	 * collected URLs, idNo and userName to the verifier. An empty directory shows the
	 * verification-failed message, and no network shows the connection-failed message.
	 */
	private void uploadPhotos() {
		File[] flist = photoDir.listFiles();
		if(isNetworkConnected()){
			if (camera != null) {
				camera.stopPreview();
			}
			for (File f : flist) {
				Log.i("Upload", "FileName: " + f.getName() + ", FilePath: "
						+ f.getPath());
			}
			Log.i("Upload", "flist.length: " + flist.length);
			if (flist.length > 0) {
				// The counters and results are reset for each round, so a retry does not count
				// callbacks from an earlier attempt.
				uploadCount = 0;
				uploadJson = new JSONArray();
				uploadResults.clear();
				CameraActivity1.this.showLoading();
                final File[] photoList = new File[]{flist[0]};
				ImageUploader.uploadFiles(
                        CameraActivity1.this,
                        photoList,
                        new ImageUploader.FileUploadCallback() {
                            @Override
                            public void onFileUploaded(String key, ResponseInfo info, JSONObject response, String filePath, String fileName) {
                                uploadCount += 1;
                                Log.i("Upload", "上传回调第" + uploadCount +"张图片, filePath: " + filePath);
                                // A failed response dismisses the loading view and shows an error
                                // without recording a result, so the round ends there.
                                if (response == null) {
                                    Log.i("Upload", "response == null");
									CameraActivity1.this.dismissLoading();
                                    CameraActivity1.this.showError("提交图片失败!!");
                                } else {
                                    UploadPhotoResponse res = JSON.parseObject(response.toString(), UploadPhotoResponse.class);
                                    // Success requires a parsed body with a material entry and a
                                    // response field equal to "success", ignoring case.
                                    if (res == null || res.getMaterialBase() == null || res.getResponse() == null || !res.getResponse().equalsIgnoreCase("success")) {
                                        Log.i("Upload", "提交图片失败");
                                        CameraActivity1.this.dismissLoading();
                                        CameraActivity1.this.showError("提交图片失败!");
                                    } else {
                                        Log.i("Upload", "提交图片成功");
                                        uploadResults.put(filePath, true);
                                        JSONObject temp = new JSONObject();
                                        try {
                                            temp.put("url", res.getMaterialBase().getUrl());
                                            // Each entry pairs the uploaded URL with the code
                                            // "-1".
                                            temp.put("code", "-1");
                                            Log.i("Upload", "url = " + res.getMaterialBase().getUrl());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        uploadJson.put(temp);
                                        // With a single file, this is the first successful
                                        // callback; allUploaded then confirms that its path was
                                        // recorded.
                                        if (uploadCount == photoList.length) {
											if (allUploaded(photoList)) {
												Log.i("Upload", "提交人脸识别图片成功，开始进行人脸识别检测");
												faceVerifier.submitPayment(uploadJson, idNo, userName);
											} else {
												CameraActivity1.this.dismissLoading();
												CameraActivity1.this.showError("提交图片失败");
											}
                                        }
                                    }
                                }
                            }
                        }
                );
			}else{
				showResMessage(R.string.face_verification_failed);
			}
		}else{
			showResMessage(R.string.connect_failed);
		}
	}

	/**
	 * Prefers a picture size equal to the preview size; failing that, it takes the one with the
	 * closest width/height ratio. For example, a 640x480 preview (1.333) compared against
	 * 1920x1080 (1.778) and 1600x1200 (1.333) picks 1600x1200. It returns null only when the list
	 * is empty.
	 */
	protected Size findPictureSize(Size previewSize) {
		Size s = null;
		for (Size size : supportedPictureSizes) {
			if (size.equals(previewSize)) {
				s = size;
				return s;
			}
		}
		if (DEBUG) {
			Log.v(TAG_PREVIEW, "Same picture size not found.");
		}

		float targetRatio = (float) previewSize.width / previewSize.height;
		float minDiff = Float.MAX_VALUE;

		for (Size size : supportedPictureSizes) {
			float diff = Math.abs(targetRatio - (float) size.width / size.height);
			if (diff < minDiff) {
				s = size;
				minDiff = diff;
			}
		}
		return s;
	}

	/**
	 * Swaps w and h in landscape, then picks the supported preview size whose width/height ratio
	 * is nearest to h/w. For example, a 1080x1920 portrait surface gives 1.778 and prefers
	 * 1280x720 over 640x480. On a tie, the earlier entry wins because the comparison is strict.
	 */
	protected Size findPreviewSize(boolean findClosestMatch, int w, int h) {

		// preview size is always something like 480*320, other 320*480
		if (!findClosestMatch) {
			int temp = w;
			w = h;
			h = temp;
		}

		if (DEBUG) {
			Log.v(TAG_PREVIEW, "Listing all supported preview sizes");
			for (Size size : supportedPreviewSizes) {
				Log.v(TAG_PREVIEW, "  w: " + size.width + ", h: " + size.height);
			}
			Log.v(TAG_PREVIEW, "Listing all supported picture sizes");
			for (Size size : supportedPictureSizes) {
				Log.v(TAG_PREVIEW, "  w: " + size.width + ", h: " + size.height);
			}
		}

		float targetRatio = (float) h / w;
		Size s = null;
		float minDiff = Float.MAX_VALUE;

		// pick the preview size whose ratio is closest to the target
		for (Size size : supportedPreviewSizes) {
			float diff = Math.abs(targetRatio - (float) size.width / size.height);
			if (diff < minDiff) {
				s = size;
				minDiff = diff;
			}
		}
		return s;
	}

	/**
	 * Before API 8, orientation goes through a string parameter. Later versions rotate the display
	 * by an angle derived from the screen rotation: 0 maps to 90, 90 to 0, 180 to 270 and 270 to
	 * 180. previewSize and pictureSize must already have been set by startPreviewSized.
	 */
	protected void setCameraParams(Camera.Parameters parameters,
			boolean findClosestMatch) {
		if (Build.VERSION.SDK_INT < 8) {
			if (findClosestMatch) {
				parameters.set(ORIENTATION_KEY, PORTRAIT);
			} else {
				parameters.set(ORIENTATION_KEY, LANDSCAPE);
			}
		} else {
			int angle;
			Display display = activity.getWindowManager().getDefaultDisplay();
			switch (display.getRotation()) {
			case Surface.ROTATION_0: // This is display orientation
				angle = 90; // This is camera orientation
				break;
			case Surface.ROTATION_90:
				angle = 0;
				break;
			case Surface.ROTATION_180:
				angle = 270;
				break;
			case Surface.ROTATION_270:
				angle = 180;
				break;
			default:
				angle = 90;
				break;
			}
			Log.v(TAG_PREVIEW, "angle: " + angle);
			camera.setDisplayOrientation(angle);
		}
		parameters.setPreviewSize(previewSize.width, previewSize.height);
		parameters.setPictureSize(pictureSize.width, pictureSize.height);
		Log.v(TAG_PREVIEW, "Preview Actual Size - w: " + previewSize.width
				+ ", h: " + previewSize.height);
		Log.v(TAG_PREVIEW, "Picture Actual Size - w: " + pictureSize.width
				+ ", h: " + pictureSize.height);
		camera.setParameters(parameters);
	}

	/**
	 * In portrait the preview size is swapped so its width lies along the view height. Mode "1"
	 * takes the smaller factor and fits the preview inside the surface; any other mode takes the
	 * larger one and fills it. For example, a 1080x1800 surface with a 1280x720 portrait preview
	 * gives factorH 1.406 and factorW 1.5; mode "1" uses 1.406, giving 1012x1800 with a left
	 * margin of 34. Returns true only if the size changed.
	 */
	protected boolean layoutPreview(Camera.Size previewSize,
			boolean FindClosestMatch, int w, int h) {

		float tmpLayoutHeight, tmpLayoutWidth;
		if (FindClosestMatch) {
			tmpLayoutHeight = previewSize.width;
			tmpLayoutWidth = previewSize.height;
		} else {
			tmpLayoutHeight = previewSize.height;
			tmpLayoutWidth = previewSize.width;
		}

		float factor = 1;

		float factorH = h / tmpLayoutHeight;
		float factorW = w / tmpLayoutWidth;
		if ("1".equals(mode)){
		if (factorH < factorW) {
			factor = factorH;
		} else {
			factor = factorW;
		}}else {
			if (factorH < factorW) {
				factor = factorW;
			} else {
				factor = factorH;
			}
		}

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();

		int layoutHeight = (int) (tmpLayoutHeight * factor);
		int layoutWidth = (int) (tmpLayoutWidth * factor);

		if (DEBUG) {
			Log.v(TAG_PREVIEW, "Preview Layout Size - w: " + layoutWidth
					+ ", h: " + layoutHeight);
			Log.v(TAG_PREVIEW, "Scale factor: " + factor);
		}

		if (layoutWidth != getWidth() || layoutHeight != getHeight()) {
			layoutParams.height = layoutHeight;
			layoutParams.width = layoutWidth;
			if (layoutWidth != getWidth()) {
				layoutParams.leftMargin = Math
						.abs((getWidth() - layoutWidth) / 2);
			}
			// An explicit center overrides the horizontal margin and also sets the top margin.
			if (this.centerX >= 0) {
				layoutParams.topMargin = this.centerY - layoutHeight / 2;
				layoutParams.leftMargin = this.centerX - layoutWidth / 2;
			}
			setLayoutParams(layoutParams);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Works in two passes. The first pass picks the sizes and resizes the view, then returns; the
	 * surfaceChanged caused by that resize becomes the second pass. The second pass finds
	 * layoutApplied set, skips sizing, applies the parameters and starts the preview. If the size
	 * was already right, both steps happen in one call.
	 */
	private void startPreviewSized(int widthSize, int heightSize) {
		Parameters parameters = camera.getParameters();
		boolean findClosestMatch = isPortrait();

		if (layoutApplied == false) {

			Camera.Size previewSize = findPreviewSize(findClosestMatch,
					widthSize, heightSize);
			Camera.Size pictureSize = findPictureSize(previewSize);
			if (DEBUG) {
				Log.v(TAG_PREVIEW, "Desired Preview Size - w: " + widthSize
						+ ", h: " + heightSize);
			}
			this.previewSize = previewSize;
			this.pictureSize = pictureSize;

			layoutApplied = layoutPreview(previewSize, findClosestMatch,
					widthSize, heightSize);
			// Nested retries, where retryCount is 2, continue straight on instead of waiting for
			// another layout pass.
			if (layoutApplied && retryCount <= 1) {
				return;
			}
		}

		setCameraParams(parameters, findClosestMatch);
		layoutApplied = false;

		try {
			camera.startPreview();
		} catch (Exception e) {
			Log.w(TAG_PREVIEW, "Failed to start preview: " + e.getMessage());

			// remove failed size
			supportedPreviewSizes.remove(this.previewSize);
			this.previewSize = null;

			// Reset preview size and start over
			if (supportedPreviewSizes.size() > 0) {
				surfaceChanged(null, 0, widthSize, heightSize);
			} else {
				Toast toast = Toast.makeText(activity, "Can't start preview",
						Toast.LENGTH_LONG);
				VdsAgent.showToast(toast);
				Log.w(TAG_PREVIEW, "Gave up starting preview");
			}
		}
	}

	/**
	 * Binds the camera to the surface holder once the surface is created.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(surfaceHolder);
		} catch (IOException e) {
			camera.release();
			camera = null;
		}
		// From here on, onPreviewFrame runs for every preview frame.
		camera.setPreviewCallback(this);
	}

	/**
	 * We change the preview size and layout accordingly. We start the preview
	 * again once we finish the layout change.
	 * 
	 * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder,
	 *      int, int, int)
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		camera.setPreviewCallback(this);
		// The counter is raised only for the duration of the call, so the retry path inside
		// startPreviewSized can tell that it was re-entered.
		this.retryCount++;
		startPreviewSized(w, h);
		this.retryCount--;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// onPause also releases the camera; whichever call comes second does nothing.
		releaseCamera();
	}

}

	/**
	 * Advances the challenge on the UI thread. Each message shows and plays one prompt, records
	 * its start time and moves stage to the next value, from 2 up to 4; the third message also
	 * drops any prompt messages still queued.
	 */
	public class StepHandler extends Handler {
		public static final int MSG_FIRST_PROMPT = 0;
		public static final int MSG_SECOND_PROMPT = 1;
		public static final int MSG_THIRD_PROMPT = 2;

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_FIRST_PROMPT:
				// The first prompt's start time is recorded before playing, but the second and
				// third are recorded after playPrompt, so their windows begin after the sound
				// setup.
				firstStageTime = System.currentTimeMillis();
				playPrompt(firstPrompt.replaceAll(" ", ""));
				stage = 2;
				break;
			case MSG_SECOND_PROMPT:
				playPrompt(secondPrompt.replaceAll(" ", ""));
				secondStageTime = System.currentTimeMillis();
				stage = 3;
				break;
			case MSG_THIRD_PROMPT:
				playPrompt(thirdPrompt.replaceAll(" ", ""));
				thirdStageTime = System.currentTimeMillis();
				stage = 4;
				removeMessages(MSG_FIRST_PROMPT);
				removeMessages(MSG_SECOND_PROMPT);
				removeMessages(MSG_THIRD_PROMPT);
				break;
			default:
				removeMessages(MSG_FIRST_PROMPT);
				removeMessages(MSG_SECOND_PROMPT);
				removeMessages(MSG_THIRD_PROMPT);
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The preview and its camera are torn down on each pause and rebuilt in onResume, so the
		// camera is not held while the activity is paused.
		cameraPreview.releaseCamera();
		previewLayout.removeView(cameraPreview);
		cameraPreview = null;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Creates a fresh preview each time; its constructor opens the camera.
		addPreview();
	}

	@Override
	public void finish() {
		Intent in = new Intent("com.taldevex.action.FACE_RECOGNITION_DONE");
		sendBroadcast(in);

		File photo2 = new File(FileUtil.getPhotoDir());
		File files2[] = photo2.listFiles();
		for (File f2 : files2) {
			if (f2.isFile()) {
				f2.delete();
			}
		}
		photo2.delete();
		super.finish();
	}

	@Override
	public void showInfo() {
		// ResultView success path: clears the loading view, shows the success text and sets the
		// application-wide face-recognition-passed flag.
		dismissLoading();
		showResMessage(R.string.face_verification_success);  // 人脸识别请求成功, 设置本地状态为已认证
        AppApplication.getInstance().setFaceRecognitionPassed(true);
	}

	@Override
	public void showResult(Boolean isValidate, String err) {
		dismissLoading();
		if (isValidate == null) {
			showError(err);
		} else if (isValidate) {
            DialogHelper.showTitledMessageDialog(this, R.string.hint, getString(R.string.face_verification_failed_msg) + "\n" + err,
                    R.string.try_again, R.string.manual_upload, "dialog_face_verify", new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment dialog, View clickView, View target) {
                            dialog.dismissDialog();
                            // confirm_tv is the retry button; any other click leads to manual
                            // upload.
                            if (R.id.confirm_tv == clickView.getId()) {  // 重新拍照进行人脸识别
                                startActivity(new Intent(getBaseContext(), FaceIdentificationActivity.class));
                                finish();
                            } else {  // 手动上传资料
                                startActivity(new Intent(getBaseContext(), IDAuthenticationActivity.class));
                                finish();
                            }
                        }
                    });
		} else {
            DialogHelper.showDialogByResIdsWithTag(this, R.string.hint, R.string.manual_upload_msg, R.string.confirm, "dialog_confirm", new DialogCallbacks.OnDialogClickListener() {
                @Override
                public void onDialogClick(DialogFragment dialog, View clickView, View target) {
                    dialog.dismissDialog();
                    startActivity(new Intent(getBaseContext(), IDAuthenticationActivity.class));  // 手动上传资料
                    finish();
                }
            });
		}
	}

	@Override
	public Context getContext() {
		return this;
	}
}
