/*
 * Shows the about screen. onCreateView inflates the binding, caches the view's context, wires
 * three text links to this fragment's onClick and loads the app logo with Glide. onClick
 * dispatches on the clicked view's id to open the privacy policy link, an email intent or the
 * licenses dialog. The binding is held only between onCreateView and onDestroyView.
 */
package com.fennolor.chotistory.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.fennolor.chotistory.R;
import com.fennolor.chotistory.databinding.FragmentAboutBinding;
import com.fennolor.chotistory.utils.MyUtils;

public class AboutFragment extends Fragment implements View.OnClickListener {

    private Context context;
    private FragmentAboutBinding binding;
    private TextView txtPrivacyPolicy, txtWriteUs, txtOpenSource, txtBuy;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAboutBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        context = view.getContext();
        initViews();
        return view;
    }

    private void initViews() {
        txtPrivacyPolicy = binding.txtPrivacyPolicy;
        txtWriteUs = binding.txtWriteUs;
        txtOpenSource = binding.txtOpenSource;

        txtPrivacyPolicy.setOnClickListener(this);
        txtOpenSource.setOnClickListener(this);
        txtWriteUs.setOnClickListener(this);

        // The logo URL is a fixed upload path with MyUtils.getAppLogo() appended to it.
        Glide.with(context)
                .load("https://data.newsapp.example/public/uploads/images/" + MyUtils.getAppLogo())
                .into(binding.imgLogo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtPrivacyPolicy:
                MyUtils.openLink(context, getString(R.string.privacy_policy_link));
                break;
            case R.id.txtWriteUs:
                // An ACTION_VIEW intent on the email_link string lets the system choose the app
                // that handles that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(getString(R.string.email_link)));
                context.startActivity(intent);
                break;
            case R.id.txtOpenSource:
                FragmentDialogLicenses dialog = FragmentDialogLicenses.newInstance();
                // Shown through the child fragment manager so the dialog belongs to this fragment
                // rather than the activity.
                dialog.show(getChildFragmentManager(), "LicensesDialog");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding releases the view tree while the fragment instance may live on; any
        // binding use after this point would hit null.
        binding = null;
        super.onDestroyView();
    }
}
