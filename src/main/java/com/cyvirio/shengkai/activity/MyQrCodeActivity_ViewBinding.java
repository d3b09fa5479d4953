/*
 * Wires a MyQrCodeActivity to its views. The constructor looks up the scanner view and the status
 * text by id and stores them in the activity's fields. It then attaches debounced click listeners
 * to the flash and album buttons, and both forward to the activity's OnClick. unbind reverses this
 * and can succeed only once per instance.
 */
package com.cyvirio.shengkai.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.cyvirio.shengkai.R;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  /**
   * Kept so that unbind can detach this button's listener after the target reference has been
   * cleared.
   */
  private View qrFlashBtn;

  private View qrXiangceBtn;

  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeScannerView'", DecoratedBarcodeView.class);
    target.zxing_status_view = Utils.findRequiredViewAsType(source, R.id.zxing_status_view, "field 'zxing_status_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qr_flash_btn, "method 'OnClick'");
    qrFlashBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qr_xiangce_btn, "method 'OnClick'");
    qrXiangceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyQrCodeActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeScannerView = null;
    target.zxing_status_view = null;

    qrFlashBtn.setOnClickListener(null);
    qrFlashBtn = null;
    qrXiangceBtn.setOnClickListener(null);
    qrXiangceBtn = null;
  }
}
