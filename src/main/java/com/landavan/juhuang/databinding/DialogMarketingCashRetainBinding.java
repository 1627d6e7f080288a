/*
 * Gives typed, non-null access to the views of the dialog_marketing_cash_retain layout: 12 views
 * found by id under the root, plus the root itself. The one-argument inflate forwards to the
 * three-argument form, which inflates the layout, may add it to a parent, and passes the root to
 * bind. bind looks up every id and either builds an instance with all 13 public fields set or
 * throws on the first absent view, so a caller never holds a binding with a null field. The root
 * must be a FrameLayout and is stored twice, as rootView and as layoutMarketingCashRetainRoot.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogMarketingCashRetainBinding implements ViewBinding {
  /**
   * Same object as layoutMarketingCashRetainRoot, because bind passes the one root for both
   * constructor parameters; getRoot returns it with the FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnMarketingCashRetainClose;

  @NonNull
  public final FrameLayout btnMarketingCashRetainDouble;

  @NonNull
  public final FrameLayout btnMarketingCashRetainNormal;

  @NonNull
  public final ImageView ivMarketingCashRetainDoubleBg;

  @NonNull
  public final ImageView ivMarketingCashRetainEmoji;

  @NonNull
  public final ImageView ivMarketingCashRetainNormalBg;

  @NonNull
  public final LinearLayout layoutMarketingCashRetainPanel;

  @NonNull
  public final FrameLayout layoutMarketingCashRetainRoot;

  @NonNull
  public final TextView tvMarketingCashRetainDesc;

  @NonNull
  public final TextView tvMarketingCashRetainDouble;

  @NonNull
  public final TextView tvMarketingCashRetainFooter;

  @NonNull
  public final TextView tvMarketingCashRetainNormal;

  @NonNull
  public final TextView tvMarketingCashRetainTitle;

  /**
   * Only bind calls this, after checking each argument for null. Arguments are positional and
   * several share a type, so passing two in the wrong order still compiles but ties a field to the
   * wrong view; keep fields, parameters and the call in bind in the same order.
   */
  private DialogMarketingCashRetainBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnMarketingCashRetainClose,
      @NonNull FrameLayout btnMarketingCashRetainDouble,
      @NonNull FrameLayout btnMarketingCashRetainNormal,
      @NonNull ImageView ivMarketingCashRetainDoubleBg, @NonNull ImageView ivMarketingCashRetainEmoji,
      @NonNull ImageView ivMarketingCashRetainNormalBg,
      @NonNull LinearLayout layoutMarketingCashRetainPanel,
      @NonNull FrameLayout layoutMarketingCashRetainRoot,
      @NonNull TextView tvMarketingCashRetainDesc, @NonNull TextView tvMarketingCashRetainDouble,
      @NonNull TextView tvMarketingCashRetainFooter, @NonNull TextView tvMarketingCashRetainNormal,
      @NonNull TextView tvMarketingCashRetainTitle) {
    this.rootView = rootView;
    this.btnMarketingCashRetainClose = btnMarketingCashRetainClose;
    this.btnMarketingCashRetainDouble = btnMarketingCashRetainDouble;
    this.btnMarketingCashRetainNormal = btnMarketingCashRetainNormal;
    this.ivMarketingCashRetainDoubleBg = ivMarketingCashRetainDoubleBg;
    this.ivMarketingCashRetainEmoji = ivMarketingCashRetainEmoji;
    this.ivMarketingCashRetainNormalBg = ivMarketingCashRetainNormalBg;
    this.layoutMarketingCashRetainPanel = layoutMarketingCashRetainPanel;
    this.layoutMarketingCashRetainRoot = layoutMarketingCashRetainRoot;
    this.tvMarketingCashRetainDesc = tvMarketingCashRetainDesc;
    this.tvMarketingCashRetainDouble = tvMarketingCashRetainDouble;
    this.tvMarketingCashRetainFooter = tvMarketingCashRetainFooter;
    this.tvMarketingCashRetainNormal = tvMarketingCashRetainNormal;
    this.tvMarketingCashRetainTitle = tvMarketingCashRetainTitle;
  }

  /**
   * Returns the FrameLayout that bind received, identical to layoutMarketingCashRetainRoot.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMarketingCashRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no LayoutParams for the root, so its layout_ attributes
    // are dropped; whoever adds the view later supplies them. The result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMarketingCashRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that addView below is the only attach step; a non-null parent
    // still lets the inflater build the root's LayoutParams, which addView then keeps.
    View root = inflater.inflate(R.layout.dialog_marketing_cash_retain, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // If bind throws here, the root stays added to parent, since addView has already run.
    return bind(root);
  }

  @NonNull
  public static DialogMarketingCashRetainBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups follow the fields' alphabetical order and stop at the first null: with both the
      // close button and the title absent, the error names only btnMarketingCashRetainClose.
      id = R.id.btnMarketingCashRetainClose;
      ImageView btnMarketingCashRetainClose = rootView.findViewById(id);
      if (btnMarketingCashRetainClose == null) {
        break missingId;
      }

      id = R.id.btnMarketingCashRetainDouble;
      FrameLayout btnMarketingCashRetainDouble = rootView.findViewById(id);
      if (btnMarketingCashRetainDouble == null) {
        break missingId;
      }

      id = R.id.btnMarketingCashRetainNormal;
      FrameLayout btnMarketingCashRetainNormal = rootView.findViewById(id);
      if (btnMarketingCashRetainNormal == null) {
        break missingId;
      }

      id = R.id.ivMarketingCashRetainDoubleBg;
      ImageView ivMarketingCashRetainDoubleBg = rootView.findViewById(id);
      if (ivMarketingCashRetainDoubleBg == null) {
        break missingId;
      }

      id = R.id.ivMarketingCashRetainEmoji;
      ImageView ivMarketingCashRetainEmoji = rootView.findViewById(id);
      if (ivMarketingCashRetainEmoji == null) {
        break missingId;
      }

      id = R.id.ivMarketingCashRetainNormalBg;
      ImageView ivMarketingCashRetainNormalBg = rootView.findViewById(id);
      if (ivMarketingCashRetainNormalBg == null) {
        break missingId;
      }

      id = R.id.layoutMarketingCashRetainPanel;
      LinearLayout layoutMarketingCashRetainPanel = rootView.findViewById(id);
      if (layoutMarketingCashRetainPanel == null) {
        break missingId;
      }

      // The root is used as is, not searched for, so id is not updated here. If the seven earlier
      // views exist but the root is not a FrameLayout, this cast throws ClassCastException instead
      // of the missing-view error.
      FrameLayout layoutMarketingCashRetainRoot = (FrameLayout) rootView;

      id = R.id.tvMarketingCashRetainDesc;
      TextView tvMarketingCashRetainDesc = rootView.findViewById(id);
      if (tvMarketingCashRetainDesc == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRetainDouble;
      TextView tvMarketingCashRetainDouble = rootView.findViewById(id);
      if (tvMarketingCashRetainDouble == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRetainFooter;
      TextView tvMarketingCashRetainFooter = rootView.findViewById(id);
      if (tvMarketingCashRetainFooter == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRetainNormal;
      TextView tvMarketingCashRetainNormal = rootView.findViewById(id);
      if (tvMarketingCashRetainNormal == null) {
        break missingId;
      }

      id = R.id.tvMarketingCashRetainTitle;
      TextView tvMarketingCashRetainTitle = rootView.findViewById(id);
      if (tvMarketingCashRetainTitle == null) {
        break missingId;
      }

      // This cast repeats the one above and cannot fail here; the same FrameLayout goes in as the
      // first and the ninth argument.
      return new DialogMarketingCashRetainBinding((FrameLayout) rootView,
          btnMarketingCashRetainClose, btnMarketingCashRetainDouble, btnMarketingCashRetainNormal,
          ivMarketingCashRetainDoubleBg, ivMarketingCashRetainEmoji, ivMarketingCashRetainNormalBg,
          layoutMarketingCashRetainPanel, layoutMarketingCashRetainRoot, tvMarketingCashRetainDesc,
          tvMarketingCashRetainDouble, tvMarketingCashRetainFooter, tvMarketingCashRetainNormal,
          tvMarketingCashRetainTitle);
    }
    // The name has the form package:type/entry, for example
    // com.landavan.juhuang:id/tvMarketingCashRetainTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
