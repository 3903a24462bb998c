/*
 * Shows a title-less, full-width custom dialog built from the public fields, which the caller sets
 * before showing the fragment. onSaveInstanceState writes those fields into the bundle and
 * onCreateDialog reads them back, so a recreated instance shows the same text. _type chooses the
 * button setup: 1 gives a single OK button that toasts package details, 2 makes both buttons close
 * the dialog, and 3 swaps in an error icon. Any other value leaves the layout defaults.
 */
package com.jalnolor.utils.downloadtimecalculator.code;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnolor.utils.downloadtimecalculator.R;

import java.util.Date;

public class AlertDialog extends DialogFragment {

	/**
	 * Read only in onCreateDialog, so changing it after the dialog is shown has no effect.
	 */
	public String _title;
	public String _content;
	/**
	 * The default 0 matches no case in the switch, leaving buttons without listeners.
	 */
	public int _type = 0;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// After a rotation the system makes a new instance, so the fields come back from the saved state.
		if (savedInstanceState != null) {
			_title = savedInstanceState.getString("_title");
			_content = savedInstanceState.getString("_content");
			_type = savedInstanceState.getInt("_type");
		}
		final Dialog dialog = new Dialog(getActivity());
		// requestFeature must come before setContentView; Android rejects feature requests once
		// content has been added.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_alert);
		// The dialog spans the window width.
		dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		TextView _tvContent = (TextView) dialog.findViewById(R.id.textViewContent);
		// _content is parsed as HTML, so markup such as line breaks or bold text is rendered
		// rather than shown literally.
		_tvContent.setText(Html.fromHtml(_content));
		Button _btnYes = (Button) dialog.findViewById(R.id.buttonYes);
		Button _btnNo = (Button) dialog.findViewById(R.id.buttonNo);
		ImageView _img = (ImageView) dialog.findViewById(R.id.imageView1);
		TextView _tvTitle = (TextView) dialog.findViewById(R.id.textViewTitle);
		_tvTitle.setText(_title);

		switch(_type)
		{
		case 1: 
		  {
			  _btnYes.setText("OK");
			  _btnYes.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						PackageManager manager = getActivity().getPackageManager();
						PackageInfo info = null;
						try {
							 info = manager.getPackageInfo(
							    getActivity().getPackageName(), 0);
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						Toast.makeText(getActivity(), "PackageName = " + info.packageName + "\nVersionCode = "
								+ info.versionCode + "\nVersionName = "
								+ info.versionName + "\nPermissions = " + info.permissions
								+ "\nFirst Install = " + new Date(info.firstInstallTime).toString() + "\nLast Install = " + new Date(info.lastUpdateTime).toString()
								+ "\nAsked Permissions = " + info.requestedPermissions, Toast.LENGTH_SHORT).show();
					}
				});
			  		// Hiding the No button leaves a single-button dialog for type 1.
			  		_btnNo.setVisibility(View.GONE);
			  	break;
		  }
		case 2:
		{
			// Both buttons only close the dialog, so the caller receives no result telling which
			// one was pressed.
			_btnYes.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			_btnNo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			break;
		}
		case 3: 
		  {
			  // Type 3 only changes the icon and sets no click listeners.
			  _img.setImageResource(R.drawable.ic_menu_error);
			  break;
		  }
		  
		}
		
		return dialog;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read at the top of onCreateDialog.
		outState.putString("_title", _title);
		outState.putString("_content", _content);
		outState.putInt("_type", _type);
	}

}
