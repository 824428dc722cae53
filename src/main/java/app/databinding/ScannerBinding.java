/*
 * Binds a barcode scanning screen. inflate loads the layout and builds the binding from three
 * lookups, the preview image, the compound barcode view and a text, with null in every other slot.
 * The constructor keeps only the root, the preview image and the barcode view, so the guidelines,
 * the twenty other images and the text are not reachable through fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.beltetia.mobile.instant.R;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

/**
 * @noinspection unused, NullableProblems, deprecated
 */
@SuppressWarnings("all")
public final class ScannerBinding implements ViewBinding {

  @NonNull
  public final CompoundBarcodeView barcodeView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * previewImage is the eighteenth parameter, after four guidelines and twelve images, and
   * barcodeView and textView are the last two. The arguments on either side are also ImageViews,
   * so a miscount still compiles and binds null or the wrong view.
   */
  public ScannerBinding(
          @NonNull final ConstraintLayout rootView,
          @NonNull final Guideline guideline1,
          @NonNull final Guideline guideline2,
          @NonNull final Guideline guideline3,
          @NonNull final Guideline guideline4,
          @NonNull final ImageView imageView1,
          @NonNull final ImageView imageView2,
          @NonNull final ImageView imageView3,
          @NonNull final ImageView imageView4,
          @NonNull final ImageView imageView5,
          @NonNull final ImageView imageView6,
          @NonNull final ImageView imageView7,
          @NonNull final ImageView imageView8,
          @NonNull final ImageView imageView9,
          @NonNull final ImageView imageView10,
          @NonNull final ImageView imageView11,
          @NonNull final ImageView imageView12,
          @NonNull final ImageView previewImage,
          @NonNull final ImageView imageView13,
          @NonNull final ImageView imageView14,
          @NonNull final ImageView imageView15,
          @NonNull final ImageView imageView16,
          @NonNull final ImageView imageView17,
          @NonNull final ImageView imageView18,
          @NonNull final ImageView imageView19,
          @NonNull final ImageView imageView20,
          @NonNull final CompoundBarcodeView barcodeView,
          @NonNull final TextView textView
  ) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.barcodeView = barcodeView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return this.rootView;
  }

  /**
   * The nulls in the return are counted to match the constructor: four for guidelines, twelve
   * images before the preview lookup and eight after it. The three lookups are not null-checked.
   */
  @NonNull
  public static ScannerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout parameters only. attachToParent true adds the view below, and
    // that case needs a non-null parent.
    final View root = inflater.inflate(R.layout.scan_2ddoc_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout holds only the views that are kept: the others are passed as null.
    return new ScannerBinding((ConstraintLayout) root, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        root.findViewById(R.id.imageView_preview), null, null, null, null, null, null, null, null,
        root.findViewById(R.id.barcode_scanner), root.findViewById(R.id.textView_scan));
  }
}
