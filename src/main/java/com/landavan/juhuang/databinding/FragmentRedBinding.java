/*
 * Binds the twenty-eight child views of the fragment_red layout to typed final fields, among them
 * three ShapeableImageViews, a TickerView, a ViewFlipper and a RecyclerView. Callers get an
 * instance through inflate, which inflates the layout and passes the root to bind, or by calling
 * bind on a view that already exists. bind looks up each id in a fixed order and constructs the
 * instance only when every lookup returns non-null; otherwise it throws, naming the first id that
 * was missing. getRoot returns the root that bind cast to ConstraintLayout. All fields are final,
 * so an instance stays tied to the tree it was bound from.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.landavan.juhuang.R;
import com.landavan.lib_widget.Toolbar;
import com.robinhood.ticker.TickerView;

public final class FragmentRedBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts its argument to ConstraintLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a FrameLayout, not a Button, so only FrameLayout and View methods are available on it
   * without a cast.
   */
  @NonNull
  public final FrameLayout btnWithdraw;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivCoinPanelBg;

  @NonNull
  public final ImageView ivFloatingTreasureBox;

  /**
   * The three group avatars are Material ShapeableImageViews, which add shape appearance on top of
   * ImageView; each is bound separately in bind.
   */
  @NonNull
  public final ShapeableImageView ivGroupAvatar1;

  @NonNull
  public final ShapeableImageView ivGroupAvatar2;

  @NonNull
  public final ShapeableImageView ivGroupAvatar3;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRedHeaderPacket;

  @NonNull
  public final ImageView ivSignInEntry;

  @NonNull
  public final LinearLayout layoutAnnouncementNotice;

  @NonNull
  public final FrameLayout layoutCoinWithdraw;

  @NonNull
  public final FrameLayout layoutFloatingTreasureBox;

  @NonNull
  public final FrameLayout layoutGroupCount;

  @NonNull
  public final ConstraintLayout layoutHeaderArea;

  @NonNull
  public final LinearLayout layoutHeaderInfo;

  @NonNull
  public final FrameLayout layoutSignInEntry;

  /**
   * Typed as the Toolbar class from lib_widget, not the platform or AndroidX toolbar.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final RecyclerView rvChatList;

  /**
   * Despite its prefix this is an ImageView, so it takes drawables, not text.
   */
  @NonNull
  public final ImageView tvAnnouncementLabel;

  /**
   * A TickerView, which animates from its previous text to a new one instead of swapping the text
   * at once; it is not a TextView subclass, so TextView calls don't apply.
   */
  @NonNull
  public final TickerView tvCoinAmount;

  @NonNull
  public final TextView tvCoinLabel;

  @NonNull
  public final TextView tvGroupCount;

  @NonNull
  public final TextView tvTreasureCountdown;

  @NonNull
  public final TextView tvViewAnnouncement;

  /**
   * Bound from the id txt_title, the only id in this layout written with an underscore, while the
   * field name is camel case.
   */
  @NonNull
  public final TextView txtTitle;

  /**
   * Bound as a whole ViewFlipper, which shows one child at a time; its children are not fields
   * here.
   */
  @NonNull
  public final ViewFlipper viewFlipperAnnouncement;

  /**
   * Private, so instances come only from bind, after every one of the twenty-eight lookups has
   * returned non-null.
   */
  private FragmentRedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnWithdraw, @NonNull ImageView ivBackground, @NonNull ImageView ivCoin,
      @NonNull ImageView ivCoinPanelBg, @NonNull ImageView ivFloatingTreasureBox,
      @NonNull ShapeableImageView ivGroupAvatar1, @NonNull ShapeableImageView ivGroupAvatar2,
      @NonNull ShapeableImageView ivGroupAvatar3, @NonNull ImageView ivMore,
      @NonNull ImageView ivRedHeaderPacket, @NonNull ImageView ivSignInEntry,
      @NonNull LinearLayout layoutAnnouncementNotice, @NonNull FrameLayout layoutCoinWithdraw,
      @NonNull FrameLayout layoutFloatingTreasureBox, @NonNull FrameLayout layoutGroupCount,
      @NonNull ConstraintLayout layoutHeaderArea, @NonNull LinearLayout layoutHeaderInfo,
      @NonNull FrameLayout layoutSignInEntry, @NonNull Toolbar mToolbar,
      @NonNull RecyclerView rvChatList, @NonNull ImageView tvAnnouncementLabel,
      @NonNull TickerView tvCoinAmount, @NonNull TextView tvCoinLabel,
      @NonNull TextView tvGroupCount, @NonNull TextView tvTreasureCountdown,
      @NonNull TextView tvViewAnnouncement, @NonNull TextView txtTitle,
      @NonNull ViewFlipper viewFlipperAnnouncement) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.ivBackground = ivBackground;
    this.ivCoin = ivCoin;
    this.ivCoinPanelBg = ivCoinPanelBg;
    this.ivFloatingTreasureBox = ivFloatingTreasureBox;
    this.ivGroupAvatar1 = ivGroupAvatar1;
    this.ivGroupAvatar2 = ivGroupAvatar2;
    this.ivGroupAvatar3 = ivGroupAvatar3;
    this.ivMore = ivMore;
    this.ivRedHeaderPacket = ivRedHeaderPacket;
    this.ivSignInEntry = ivSignInEntry;
    this.layoutAnnouncementNotice = layoutAnnouncementNotice;
    this.layoutCoinWithdraw = layoutCoinWithdraw;
    this.layoutFloatingTreasureBox = layoutFloatingTreasureBox;
    this.layoutGroupCount = layoutGroupCount;
    this.layoutHeaderArea = layoutHeaderArea;
    this.layoutHeaderInfo = layoutHeaderInfo;
    this.layoutSignInEntry = layoutSignInEntry;
    this.mToolbar = mToolbar;
    this.rvChatList = rvChatList;
    this.tvAnnouncementLabel = tvAnnouncementLabel;
    this.tvCoinAmount = tvCoinAmount;
    this.tvCoinLabel = tvCoinLabel;
    this.tvGroupCount = tvGroupCount;
    this.tvTreasureCountdown = tvTreasureCountdown;
    this.tvViewAnnouncement = tvViewAnnouncement;
    this.txtTitle = txtTitle;
    this.viewFlipperAnnouncement = viewFlipperAnnouncement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes get no parent LayoutParams and the
    // returned tree is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root that bind needs; a non-null
    // parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_red, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in the order written and stop at the first miss, e.g. if ivMore is absent, eight
    // views have already been found, id ends as R.id.ivMore and the nineteen later lookups never
    // run.
    missingId: {
      id = R.id.btnWithdraw;
      FrameLayout btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivCoinPanelBg;
      ImageView ivCoinPanelBg = rootView.findViewById(id);
      if (ivCoinPanelBg == null) {
        break missingId;
      }

      id = R.id.ivFloatingTreasureBox;
      ImageView ivFloatingTreasureBox = rootView.findViewById(id);
      if (ivFloatingTreasureBox == null) {
        break missingId;
      }

      // Each avatar has its own id and its own check, so any one of the three being absent stops
      // the binding.
      id = R.id.ivGroupAvatar1;
      ShapeableImageView ivGroupAvatar1 = rootView.findViewById(id);
      if (ivGroupAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivGroupAvatar2;
      ShapeableImageView ivGroupAvatar2 = rootView.findViewById(id);
      if (ivGroupAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivGroupAvatar3;
      ShapeableImageView ivGroupAvatar3 = rootView.findViewById(id);
      if (ivGroupAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivRedHeaderPacket;
      ImageView ivRedHeaderPacket = rootView.findViewById(id);
      if (ivRedHeaderPacket == null) {
        break missingId;
      }

      id = R.id.ivSignInEntry;
      ImageView ivSignInEntry = rootView.findViewById(id);
      if (ivSignInEntry == null) {
        break missingId;
      }

      id = R.id.layoutAnnouncementNotice;
      LinearLayout layoutAnnouncementNotice = rootView.findViewById(id);
      if (layoutAnnouncementNotice == null) {
        break missingId;
      }

      id = R.id.layoutCoinWithdraw;
      FrameLayout layoutCoinWithdraw = rootView.findViewById(id);
      if (layoutCoinWithdraw == null) {
        break missingId;
      }

      id = R.id.layoutFloatingTreasureBox;
      FrameLayout layoutFloatingTreasureBox = rootView.findViewById(id);
      if (layoutFloatingTreasureBox == null) {
        break missingId;
      }

      id = R.id.layoutGroupCount;
      FrameLayout layoutGroupCount = rootView.findViewById(id);
      if (layoutGroupCount == null) {
        break missingId;
      }

      // A second ConstraintLayout inside the root; findViewById searches the whole subtree from
      // rootView, so any views nested in it are still found by the lookups that follow.
      id = R.id.layoutHeaderArea;
      ConstraintLayout layoutHeaderArea = rootView.findViewById(id);
      if (layoutHeaderArea == null) {
        break missingId;
      }

      id = R.id.layoutHeaderInfo;
      LinearLayout layoutHeaderInfo = rootView.findViewById(id);
      if (layoutHeaderInfo == null) {
        break missingId;
      }

      id = R.id.layoutSignInEntry;
      FrameLayout layoutSignInEntry = rootView.findViewById(id);
      if (layoutSignInEntry == null) {
        break missingId;
      }

      id = R.id.mToolbar;
      Toolbar mToolbar = rootView.findViewById(id);
      if (mToolbar == null) {
        break missingId;
      }

      id = R.id.rvChatList;
      RecyclerView rvChatList = rootView.findViewById(id);
      if (rvChatList == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementLabel;
      ImageView tvAnnouncementLabel = rootView.findViewById(id);
      if (tvAnnouncementLabel == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount;
      // The declared type is TickerView, so the view at this id must be a TickerView or a
      // subclass, or this assignment fails with a ClassCastException.
      TickerView tvCoinAmount = rootView.findViewById(id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvCoinLabel;
      TextView tvCoinLabel = rootView.findViewById(id);
      if (tvCoinLabel == null) {
        break missingId;
      }

      id = R.id.tvGroupCount;
      TextView tvGroupCount = rootView.findViewById(id);
      if (tvGroupCount == null) {
        break missingId;
      }

      id = R.id.tvTreasureCountdown;
      TextView tvTreasureCountdown = rootView.findViewById(id);
      if (tvTreasureCountdown == null) {
        break missingId;
      }

      id = R.id.tvViewAnnouncement;
      TextView tvViewAnnouncement = rootView.findViewById(id);
      if (tvViewAnnouncement == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewFlipperAnnouncement;
      ViewFlipper viewFlipperAnnouncement = rootView.findViewById(id);
      if (viewFlipperAnnouncement == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded; the arguments follow the
      // constructor's parameter order exactly, and swapping two of the same type would bind the
      // wrong views without any error.
      return new FragmentRedBinding((ConstraintLayout) rootView, btnWithdraw, ivBackground, ivCoin,
          ivCoinPanelBg, ivFloatingTreasureBox, ivGroupAvatar1, ivGroupAvatar2, ivGroupAvatar3,
          ivMore, ivRedHeaderPacket, ivSignInEntry, layoutAnnouncementNotice, layoutCoinWithdraw,
          layoutFloatingTreasureBox, layoutGroupCount, layoutHeaderArea, layoutHeaderInfo,
          layoutSignInEntry, mToolbar, rvChatList, tvAnnouncementLabel, tvCoinAmount, tvCoinLabel,
          tvGroupCount, tvTreasureCountdown, tvViewAnnouncement, txtTitle, viewFlipperAnnouncement);
    }
    // id still holds the value set just before the failed lookup, so the message gives that view's
    // name in "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
