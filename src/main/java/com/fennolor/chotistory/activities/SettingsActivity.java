/*
 * Shows the app settings as a preference screen inflated from R.xml.preferences inside
 * SettingsFragment. The theme switch stores its value under "isDark" and restarts at MainActivity;
 * the notification switch turns OneSignal push on or off; the license entry opens a licenses
 * dialog. Both change listeners return false, so the framework does not save the switch value
 * itself, and each listener sets the checked state directly instead.
 */
package com.fennolor.chotistory.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.fennolor.chotistory.R;
import com.fennolor.chotistory.databinding.ActivitySettingsBinding;
import com.fennolor.chotistory.fragments.FragmentDialogLicenses;
import com.fennolor.chotistory.utils.MyUtils;
import com.fennolor.chotistory.utils.SharedPreferencesHelper;
import com.onesignal.OneSignal;

public class SettingsActivity extends BaseActivity {

    private ActivitySettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyUtils.loadTheme();
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        binding.toolbarTitle.setText("Settings");

        // The fragment is placed into the R.id.settings container in the layout. Using replace
        // means a recreated activity does not stack a second copy on top of the first.
        getSupportFragmentManager().beginTransaction().replace(R.id.settings, new SettingsFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);


            SwitchPreferenceCompat themePref = findPreference("pref_theme");
            // The switch takes its initial state from the shared "isDark" flag, not from its own
            // preference key.
            themePref.setChecked(SharedPreferencesHelper.getBoolean("isDark", false));
            themePref.setOnPreferenceChangeListener((preference, newValue) -> {
                boolean isThemeDark = (boolean) newValue;
                SharedPreferencesHelper.setBoolean("isDark", isThemeDark);
                themePref.setChecked(isThemeDark);
                goToMainActivity();
                // Returning false means "pref_theme" is never written; the theme choice is held
                // only under "isDark".
                return false;
            });


            SwitchPreferenceCompat prefNotification = findPreference("pref_notification");
            if (prefNotification != null) {
                prefNotification.setOnPreferenceChangeListener((preference, newValue) -> {
                    boolean isEnabled = (boolean) newValue;
                    prefNotification.setChecked(isEnabled);
                    // Turning the switch off passes true to disablePush, so pushes stop; turning
                    // it on passes false.
                    OneSignal.disablePush(!isEnabled);
                    return false;
                });
            }

            PreferenceScreen prefLicense = findPreference("pref_license");
            if (prefLicense != null) {
                prefLicense.setOnPreferenceClickListener(preference -> {
                    FragmentManager fm = getChildFragmentManager();
                    FragmentDialogLicenses fdl = new FragmentDialogLicenses();
                    // The child fragment manager ties the dialog to this fragment's lifecycle
                    // rather than to the activity.
                    fdl.show(fm, "fragment_dialog_license");
                    return false;
                });
            }

        }

        private void goToMainActivity() {
            // Starts MainActivity with clear-top and clear-task flags after a theme change, so the
            // app restarts from the main screen.
            startActivity(new Intent(getContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
