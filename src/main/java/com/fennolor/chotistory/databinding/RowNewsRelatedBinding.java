/*
 * Binds a related-news row from row_news_related, where the RelativeLayout root doubles as relCard
 * and holds an icon frame, an image, an info line and a title. bind runs four ID lookups in order,
 * casting the root to relCard between them. It throws naming the first missing ID.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fennolor.chotistory.R;

public final class RowNewsRelatedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameIcon;

  @NonNull
  public final ImageView imgNews;

  /**
   * Same object as rootView; it is not looked up by ID.
   */
  @NonNull
  public final RelativeLayout relCard;

  @NonNull
  public final TextView txtNewsInfo;

  @NonNull
  public final TextView txtNewsTitle;

  private RowNewsRelatedBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameIcon,
      @NonNull ImageView imgNews, @NonNull RelativeLayout relCard, @NonNull TextView txtNewsInfo,
      @NonNull TextView txtNewsTitle) {
    this.rootView = rootView;
    this.frameIcon = frameIcon;
    this.imgNews = imgNews;
    this.relCard = relCard;
    this.txtNewsInfo = txtNewsInfo;
    this.txtNewsTitle = txtNewsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNewsRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNewsRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. addView then attaches it only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_news_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNewsRelatedBinding bind(@NonNull View rootView) {
    // A failed lookup records its ID and breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.frameIcon;
      FrameLayout frameIcon = rootView.findViewById(id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.imgNews;
      ImageView imgNews = rootView.findViewById(id);
      if (imgNews == null) {
        break missingId;
      }

      // This cast comes after two lookups. A non-RelativeLayout root with frameIcon and imgNews
      // present fails here with ClassCastException, while one missing frameIcon fails first with
      // the missing-view error.
      RelativeLayout relCard = (RelativeLayout) rootView;

      // id is reassigned before each search, so after a break it names exactly the absent view,
      // e.g. R.id.txtNewsInfo when only txtNewsInfo is missing.
      id = R.id.txtNewsInfo;
      TextView txtNewsInfo = rootView.findViewById(id);
      if (txtNewsInfo == null) {
        break missingId;
      }

      id = R.id.txtNewsTitle;
      TextView txtNewsTitle = rootView.findViewById(id);
      if (txtNewsTitle == null) {
        break missingId;
      }

      return new RowNewsRelatedBinding((RelativeLayout) rootView, frameIcon, imgNews, relCard,
          txtNewsInfo, txtNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
