/*
 * A full-screen popup that offers a camera action, a photo-album action and a cancel action. The
 * constructor inflates the layout and finds the views, then configures the window, then attaches
 * this class as the click listener. Tapping the outer frame dismisses the popup. Only the camera
 * text opens another screen; the album and cancel texts just dismiss.
 */
package com.lanratix.weitac.user.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratix.weitac.R;

/**
 * 拍照和相册
 */

public class CameraPhotoPopup extends PopupWindow implements View.OnClickListener {

	private Context context;
	private View contentView;

	private TextView cameraText;
	private TextView photosText;
	private TextView cancelText;

	private RelativeLayout cameraRow;

	private FrameLayout outsideLayout;

	/**
	 * The order matters: initViews must run first, because setupWindow hands contentView to the
	 * window and the listener calls below use the views it finds.
	 */
	public CameraPhotoPopup(Context context) {
		this.context = context;
		initViews(context);
		setupWindow();

		cameraText.setOnClickListener(this);
		photosText.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		cameraRow.setOnClickListener(this);
	}

	private void setupWindow() {
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.mypopwindow_anim_style);
		// The colour has zero alpha, so the backdrop is fully transparent; the popup's own layout
		// supplies everything the user sees.
		setBackgroundDrawable(new ColorDrawable(0x000000));
	}

	private void initViews(Context context) {
		// With a null parent, the popup's MATCH_PARENT size set in setupWindow decides the size,
		// not the root view's XML params.
		contentView = LayoutInflater.from(context).inflate(R.layout.pop_dialog_advertising, null);
		cameraText = (TextView) contentView.findViewById(R.id.tv_camera);
		photosText = (TextView) contentView.findViewById(R.id.tv_photos);
		cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);

		cameraRow = (RelativeLayout) contentView.findViewById(R.id.rev_camera);
		// This frame surrounds the visible sheet, so a tap outside the buttons lands here and
		// closes the popup.
		outsideLayout = (FrameLayout) contentView.findViewById(R.id.layout);
		
		outsideLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_camera:
			// The activity is started before the popup is dismissed, so the popup's context is
			// still attached when the start call runs.
			OrdinaryActivity.start(context);
			dismiss();
			break;
		case R.id.tv_photos:
			dismiss();
			break;
		case R.id.tv_cancel:
			dismiss();
			break;
		}
	}

}
