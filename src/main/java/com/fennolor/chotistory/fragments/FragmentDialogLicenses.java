/*
 * Builds the license dialog as an AlertDialog whose whole body is a WebView loading licenses.html
 * from the app's bundled assets, with a title and an OK button that only closes it.
 */
package com.fennolor.chotistory.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fennolor.chotistory.R;

/**
 * Show third-party library OSS licenses.
 */
public class FragmentDialogLicenses extends DialogFragment {

    public static FragmentDialogLicenses newInstance() {
        return new FragmentDialogLicenses();
    }

    @Override public @NonNull
    Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getActivity();
        LayoutInflater inflater = LayoutInflater.from(context);

        // The layout's root must be a WebView for this cast; it is inflated without a parent
        // because setView attaches it to the dialog.
        WebView webView = (WebView) inflater.inflate(R.layout.license_dialog, null);
        webView.loadUrl("file:///android_asset/licenses.html");

        return new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                .setTitle(getString(R.string.str_opensource_license))
                .setView(webView)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
