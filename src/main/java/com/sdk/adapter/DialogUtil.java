/*
 * Wraps an Android AlertDialog.Builder. The nested Builder collects the activity, title, message,
 * cancelable flag and two click listeners. Its build() passes itself to the DialogUtil
 * constructor, which copies those values into an AlertDialog.Builder with fixed button labels.
 * show() then displays a dialog from that builder.
 */
package com.sdk.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogUtil {

	private AlertDialog.Builder alertBuilder;

	/**
	 * Reads the nested Builder's private fields directly, which Java allows for a nested class;
	 * any field left unset passes null (or false) to the AlertDialog.Builder.
	 */
	public DialogUtil(Builder builder) {

		alertBuilder = new AlertDialog.Builder(builder.activity);
		alertBuilder.setTitle(builder.title);
		alertBuilder.setMessage(builder.message);
		alertBuilder.setCancelable(builder.isCancelable);

		// The positive button carries the exit label "退出" and the negative button the cancel label
		// "取消"; callers choose only the listeners, not the texts.
		alertBuilder.setPositiveButton("退出", builder.positiveListener);
		alertBuilder.setNegativeButton("取消", builder.nagiveListener);
	}

	public void show() {
		// AlertDialog.Builder.show() creates and shows a new dialog each time, so calling show
		// twice stacks two dialogs.
		alertBuilder.show();
	}

	public static class Builder {

		/**
		 * Defaults to false when setIsCancelable is never called, so the dialog then cannot be
		 * dismissed with back or an outside touch.
		 */
		private boolean isCancelable;
		private String message;
		private String title;

		private Activity activity;
		private DialogInterface.OnClickListener nagiveListener;
		private DialogInterface.OnClickListener positiveListener;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public DialogUtil build() {
			return new DialogUtil(this);
		}

		public Builder setIsCancelable(boolean isCancelable) {
			this.isCancelable = isCancelable;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setNagListener(DialogInterface.OnClickListener nagiveListener) {
			this.nagiveListener = nagiveListener;
			return this;
		}

		public Builder setPosListener(DialogInterface.OnClickListener positiveListener) {
			this.positiveListener = positiveListener;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

	}
}
