/*
 * Holds typed references to the views of the layout R.layout.activity_news_detail, so callers
 * reach them without repeated id lookups. Callers get an instance from inflate, which builds the
 * view tree and hands its root to bind, or from bind directly when the tree already exists. bind
 * resolves each view once by id under the root and wraps the bottom sheet and toolbar sub-layouts
 * in their own binding objects. It fails fast with the id name of the first view it cannot find,
 * and every field is final, so the references stay tied to that one tree.
 */
package com.fennolor.chotistory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.fennolor.chotistory.R;
import com.fennolor.chotistory.utils.CustomJzvd.JzvdStdMp3;
import com.gturedi.views.StatefulLayout;

/**
 * Instances exist only through bind, since the constructor is private, and every public field is
 * non-null because bind refuses to construct with a missing view.
 */
public final class ActivityNewsDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also exposed as coordinatorLayout, because bind
   * casts the root rather than looking it up.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Wraps the included bottom sheet sub-layout, so its own children are reached through this
   * nested binding rather than directly here.
   */
  @NonNull
  public final BottomSheetBinding bottomsheet;

  @NonNull
  public final CardView cardRelatedNews;

  /**
   * Not looked up by id: bind fills it with the root view cast to CoordinatorLayout, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imgBookmark;

  @NonNull
  public final ImageView imgComments;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgNews;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final RelativeLayout layoutComment;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutEmbed;

  @NonNull
  public final RelativeLayout layoutGeneral;

  @NonNull
  public final LinearLayout layoutImage;

  /**
   * Nested binding for the view with id layout_toolbar; its children are resolved by
   * LayoutToolbarBinding.bind, not by this class.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout layoutVideo;

  @NonNull
  public final LinearLayout layoutYoutube;

  @NonNull
  public final JzvdStdMp3 mp3Player;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final FrameLayout nativeAdContainer2;

  @NonNull
  public final LinearLayout nativeAdLayout;

  @NonNull
  public final ProgressBar progressBarContent;

  @NonNull
  public final RecyclerView rvRelatedNews;

  @NonNull
  public final StatefulLayout stateful;

  @NonNull
  public final TextView txtBookmark;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtLike;

  @NonNull
  public final TextView txtNewsComments;

  @NonNull
  public final TextView txtNewsDate;

  @NonNull
  public final TextView txtNewsTitle;

  @NonNull
  public final TextView txtNewsViewed;

  @NonNull
  public final WebView videoembed;

  @NonNull
  public final JzvdStd videoplayer;

  @NonNull
  public final WebView webView;

  /**
   * Stores the references bind has already resolved; it does no checking itself, so the non-null
   * guarantee rests entirely on bind.
   */
  private ActivityNewsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetBinding bottomsheet, @NonNull CardView cardRelatedNews,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView imgBookmark,
      @NonNull ImageView imgComments, @NonNull ImageView imgLike, @NonNull ImageView imgNews,
      @NonNull ImageView imgShare, @NonNull LinearLayout layoutAudio,
      @NonNull LinearLayout layoutBack, @NonNull RelativeLayout layoutComment,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutEmbed,
      @NonNull RelativeLayout layoutGeneral, @NonNull LinearLayout layoutImage,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull LinearLayout layoutVideo,
      @NonNull LinearLayout layoutYoutube, @NonNull JzvdStdMp3 mp3Player,
      @NonNull FrameLayout nativeAdContainer, @NonNull FrameLayout nativeAdContainer2,
      @NonNull LinearLayout nativeAdLayout, @NonNull ProgressBar progressBarContent,
      @NonNull RecyclerView rvRelatedNews, @NonNull StatefulLayout stateful,
      @NonNull TextView txtBookmark, @NonNull TextView txtInfo, @NonNull TextView txtLike,
      @NonNull TextView txtNewsComments, @NonNull TextView txtNewsDate,
      @NonNull TextView txtNewsTitle, @NonNull TextView txtNewsViewed, @NonNull WebView videoembed,
      @NonNull JzvdStd videoplayer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.cardRelatedNews = cardRelatedNews;
    this.coordinatorLayout = coordinatorLayout;
    this.imgBookmark = imgBookmark;
    this.imgComments = imgComments;
    this.imgLike = imgLike;
    this.imgNews = imgNews;
    this.imgShare = imgShare;
    this.layoutAudio = layoutAudio;
    this.layoutBack = layoutBack;
    this.layoutComment = layoutComment;
    this.layoutContent = layoutContent;
    this.layoutEmbed = layoutEmbed;
    this.layoutGeneral = layoutGeneral;
    this.layoutImage = layoutImage;
    this.layoutToolbar = layoutToolbar;
    this.layoutVideo = layoutVideo;
    this.layoutYoutube = layoutYoutube;
    this.mp3Player = mp3Player;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdContainer2 = nativeAdContainer2;
    this.nativeAdLayout = nativeAdLayout;
    this.progressBarContent = progressBarContent;
    this.rvRelatedNews = rvRelatedNews;
    this.stateful = stateful;
    this.txtBookmark = txtBookmark;
    this.txtInfo = txtInfo;
    this.txtLike = txtLike;
    this.txtNewsComments = txtNewsComments;
    this.txtNewsDate = txtNewsDate;
    this.txtNewsTitle = txtNewsTitle;
    this.txtNewsViewed = txtNewsViewed;
    this.videoembed = videoembed;
    this.videoplayer = videoplayer;
    this.webView = webView;
  }

  /**
   * Returns the root stored at construction, the view that every other field was resolved from.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or the addView call below
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, and parent only supplies layout params for the root;
    // with true, LayoutInflater would return parent instead of the inflated layout, and bind would
    // then search for ids from the wrong root.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    // Attaching happens before binding, so the binding holds the same views whether or not it was
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id in a fixed order and builds the binding only when all are
   * found. findViewById searches the root and all its descendants, so views inside included
   * sub-layouts are found too. The labeled block lets any failed lookup jump straight to the error
   * path with id still holding the failing id.
   */
  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block ends with a return, so control only reaches the code after it through a break.
    missingId: {
      id = R.id.bottomsheet;
      // findViewById returns null rather than throwing when no view under the root has the id,
      // which is what each null check relies on.
      View bottomsheet = rootView.findViewById(id);
      if (bottomsheet == null) {
        break missingId;
      }
      // The bottom sheet is an included layout, so its root view is wrapped by its own binding;
      // that call throws if one of the bottom sheet's own required views is missing.
      BottomSheetBinding bottomsheetBinding = BottomSheetBinding.bind(bottomsheet);

      id = R.id.cardRelatedNews;
      CardView cardRelatedNews = rootView.findViewById(id);
      if (cardRelatedNews == null) {
        break missingId;
      }

      // No id lookup here: the root itself is taken as this view, and the cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.imgBookmark;
      ImageView imgBookmark = rootView.findViewById(id);
      if (imgBookmark == null) {
        break missingId;
      }

      id = R.id.imgComments;
      ImageView imgComments = rootView.findViewById(id);
      if (imgComments == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = rootView.findViewById(id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgNews;
      ImageView imgNews = rootView.findViewById(id);
      if (imgNews == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layoutAudio;
      LinearLayout layoutAudio = rootView.findViewById(id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      LinearLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      RelativeLayout layoutComment = rootView.findViewById(id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEmbed;
      LinearLayout layoutEmbed = rootView.findViewById(id);
      if (layoutEmbed == null) {
        break missingId;
      }

      id = R.id.layoutGeneral;
      RelativeLayout layoutGeneral = rootView.findViewById(id);
      if (layoutGeneral == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      LinearLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Found as a plain View because it is an included layout; LayoutToolbarBinding.bind below
      // resolves its children and can throw for a view missing inside it.
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding layoutToolbarBinding = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.layoutVideo;
      LinearLayout layoutVideo = rootView.findViewById(id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.layoutYoutube;
      LinearLayout layoutYoutube = rootView.findViewById(id);
      if (layoutYoutube == null) {
        break missingId;
      }

      id = R.id.mp3Player;
      JzvdStdMp3 mp3Player = rootView.findViewById(id);
      if (mp3Player == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_container2;
      FrameLayout nativeAdContainer2 = rootView.findViewById(id);
      if (nativeAdContainer2 == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      LinearLayout nativeAdLayout = rootView.findViewById(id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.progressBarContent;
      ProgressBar progressBarContent = rootView.findViewById(id);
      if (progressBarContent == null) {
        break missingId;
      }

      id = R.id.rvRelatedNews;
      RecyclerView rvRelatedNews = rootView.findViewById(id);
      if (rvRelatedNews == null) {
        break missingId;
      }

      id = R.id.stateful;
      StatefulLayout stateful = rootView.findViewById(id);
      if (stateful == null) {
        break missingId;
      }

      id = R.id.txtBookmark;
      TextView txtBookmark = rootView.findViewById(id);
      if (txtBookmark == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtLike;
      TextView txtLike = rootView.findViewById(id);
      if (txtLike == null) {
        break missingId;
      }

      id = R.id.txtNewsComments;
      TextView txtNewsComments = rootView.findViewById(id);
      if (txtNewsComments == null) {
        break missingId;
      }

      id = R.id.txtNewsDate;
      TextView txtNewsDate = rootView.findViewById(id);
      if (txtNewsDate == null) {
        break missingId;
      }

      id = R.id.txtNewsTitle;
      TextView txtNewsTitle = rootView.findViewById(id);
      if (txtNewsTitle == null) {
        break missingId;
      }

      id = R.id.txtNewsViewed;
      TextView txtNewsViewed = rootView.findViewById(id);
      if (txtNewsViewed == null) {
        break missingId;
      }

      id = R.id.videoembed;
      WebView videoembed = rootView.findViewById(id);
      if (videoembed == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      JzvdStd videoplayer = rootView.findViewById(id);
      if (videoplayer == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast again for the rootView
      // field, so rootView and coordinatorLayout hold the same object.
      return new ActivityNewsDetailBinding((CoordinatorLayout) rootView, bottomsheetBinding,
          cardRelatedNews, coordinatorLayout, imgBookmark, imgComments, imgLike, imgNews, imgShare,
          layoutAudio, layoutBack, layoutComment, layoutContent, layoutEmbed, layoutGeneral,
          layoutImage, layoutToolbarBinding, layoutVideo, layoutYoutube, mp3Player,
          nativeAdContainer, nativeAdContainer2, nativeAdLayout, progressBarContent, rvRelatedNews,
          stateful, txtBookmark, txtInfo, txtLike, txtNewsComments, txtNewsDate, txtNewsTitle,
          txtNewsViewed, videoembed, videoplayer, webView);
    }
    // id still holds the lookup that failed: for example, if imgLike is absent while bottomsheet
    // through imgComments were found, id is R.id.imgLike and getResourceName gives its full name
    // in package:id/imgLike form. Views after the first missing one are never checked, so
    // restoring one id can reveal the next missing one.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the missing view's resource name in the message at bind time instead of leaving a
    // null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
