/*
 * Binds the time_picker_view layout: six WheelView fields named year, month, day, hour, min and
 * second, four text views, an image and two nested linear layouts, under a LinearLayout root. The
 * inflate overloads produce the view tree and bind resolves all thirteen children by ID, so
 * callers configure the wheels through the returned fields rather than searching the tree. Any
 * child that cannot be found aborts binding with an exception, so no partial binding is ever
 * returned.
 */
package com.landavan.juhuang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.landavan.juhuang.R;

public final class TimePickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alltime;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final LinearLayout timeLimitsLayout;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final WheelView year;

  private TimePickerViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView alltime,
      @NonNull TextView confirm, @NonNull TextView dateTitle, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull WheelView min, @NonNull WheelView month,
      @NonNull WheelView second, @NonNull LinearLayout timeLimitsLayout,
      @NonNull LinearLayout timepicker, @NonNull TextView tvCancel, @NonNull TextView tvNegative,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.alltime = alltime;
    this.confirm = confirm;
    this.dateTitle = dateTitle;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timeLimitsLayout = timeLimitsLayout;
    this.timepicker = timepicker;
    this.tvCancel = tvCancel;
    this.tvNegative = tvNegative;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root's own layout attributes get no
    // parent to shape params and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point; the view joins it solely
    // through the addView call below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.time_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerViewBinding bind(@NonNull View rootView) {
    // The thirteen lookups stop at the first null, so a layout missing several views reports only
    // the earliest in this sequence; for example, missing both day and year reports day.
    int id;
    missingId: {
      id = R.id.alltime;
      ImageView alltime = rootView.findViewById(id);
      if (alltime == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = rootView.findViewById(id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.day;
      WheelView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = rootView.findViewById(id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.time_limits_layout;
      LinearLayout timeLimitsLayout = rootView.findViewById(id);
      if (timeLimitsLayout == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Every local view is known to be non-null at this point, matching the @NonNull fields; the
      // cast still requires the root itself to be a LinearLayout.
      return new TimePickerViewBinding((LinearLayout) rootView, alltime, confirm, dateTitle, day, hour, min, month, second, timeLimitsLayout, timepicker, tvCancel, tvNegative, year);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // runs only on the failure path, so a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
