/*
 * Binds the dialog_announcement layout: a FrameLayout root over a card and dialog container, a
 * content frame, a hero image, a close image, a title and a WebView for the content. Either
 * inflate overload ends in bind, which finds seven views under the root and builds the binding
 * only if all exist. The fields refer to the views in the tree itself, so changes made through
 * them show in the dialog.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landavan.juhuang.R;

public final class DialogAnnouncementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * cardView and dialogRoot are both ConstraintLayouts found by id under the root; neither is the
   * root, which stays the private FrameLayout.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final FrameLayout flAnnouncementContent;

  @NonNull
  public final ImageView ivAnnouncementHero;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAnnouncementTitle;

  /**
   * Last field and last lookup in bind, so a tree missing several views reports this one only when
   * all six before it are present.
   */
  @NonNull
  public final WebView webViewContent;

  private DialogAnnouncementBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ConstraintLayout dialogRoot,
      @NonNull FrameLayout flAnnouncementContent, @NonNull ImageView ivAnnouncementHero,
      @NonNull ImageView ivClose, @NonNull TextView tvAnnouncementTitle,
      @NonNull WebView webViewContent) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dialogRoot = dialogRoot;
    this.flAnnouncementContent = flAnnouncementContent;
    this.ivAnnouncementHero = ivAnnouncementHero;
    this.ivClose = ivClose;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching forced off, then adds the root to parent only when asked; passing true
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnouncementBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // findViewById searches the root and all its descendants, so these views may sit at any depth;
    // nesting them differently does not break the lookups.
    missingId: {
      id = R.id.cardView;
      ConstraintLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dialogRoot;
      ConstraintLayout dialogRoot = rootView.findViewById(id);
      if (dialogRoot == null) {
        break missingId;
      }

      id = R.id.flAnnouncementContent;
      FrameLayout flAnnouncementContent = rootView.findViewById(id);
      if (flAnnouncementContent == null) {
        break missingId;
      }

      id = R.id.ivAnnouncementHero;
      ImageView ivAnnouncementHero = rootView.findViewById(id);
      if (ivAnnouncementHero == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementTitle;
      TextView tvAnnouncementTitle = rootView.findViewById(id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      id = R.id.webViewContent;
      WebView webViewContent = rootView.findViewById(id);
      if (webViewContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must stay a FrameLayout or
      // this throws ClassCastException after all lookups succeed.
      return new DialogAnnouncementBinding((FrameLayout) rootView, cardView, dialogRoot,
          flAnnouncementContent, ivAnnouncementHero, ivClose, tvAnnouncementTitle,
          webViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
