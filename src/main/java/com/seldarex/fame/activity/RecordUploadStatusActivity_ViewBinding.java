/*
 * ButterKnife binding for RecordUploadStatusActivity. The constructor looks up each bound id under
 * a root view and stores the cast view in the matching activity field. unbind nulls those fields
 * and the stored target, so a binding can be cleared only once.
 */
package com.seldarex.fame.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldarex.fame.R;

public class RecordUploadStatusActivity_ViewBinding implements Unbinder {
  private RecordUploadStatusActivity target;

  @UiThread
  public RecordUploadStatusActivity_ViewBinding(RecordUploadStatusActivity target) {
    // By default the root is the window's decor view, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordUploadStatusActivity_ViewBinding(RecordUploadStatusActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the quoted field name goes
    // into that error message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbHeaderProgress, "field 'progressBar'", ProgressBar.class);
    target.tvdisconnectionVal = Utils.findRequiredViewAsType(source, R.id.tv_disconnection_val, "field 'tvdisconnectionVal'", TextView.class);
    target.tvreconnectionVal = Utils.findRequiredViewAsType(source, R.id.tv_reconnection_Val, "field 'tvreconnectionVal'", TextView.class);
    target.tvsiteinspectionVal = Utils.findRequiredViewAsType(source, R.id.tv_site_inspection_Val, "field 'tvsiteinspectionVal'", TextView.class);
    target.tvmeteringVal = Utils.findRequiredViewAsType(source, R.id.tv_metering_Val, "field 'tvmeteringVal'", TextView.class);
    target.refreshImg = Utils.findRequiredViewAsType(source, R.id.item_Profile, "field 'refreshImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordUploadStatusActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding stops referencing the activity before the view fields are cleared.
    this.target = null;

    target.progressBar = null;
    target.tvdisconnectionVal = null;
    target.tvreconnectionVal = null;
    target.tvsiteinspectionVal = null;
    target.tvmeteringVal = null;
    target.refreshImg = null;
  }
}
