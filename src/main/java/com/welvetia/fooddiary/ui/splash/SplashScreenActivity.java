/*
 * Gates entry to the main screen behind a biometric check when the user has turned that preference
 * on. onCreate hides the action bar, builds the prompt and its callback first, then either shows
 * the prompt or goes straight to the main activity. A successful scan forwards to the main screen.
 * An authentication error, including a tap on the Cancel button, only finishes the splash. Every
 * exit path calls finish, so the splash is removed when it is left.
 */
package com.welvetia.fooddiary.ui.splash;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.welvetia.fooddiary.data.pref.PreferenceHelper;
import com.welvetia.fooddiary.navigator.Navigator;
import com.welvetia.fooddiary.ui.base.BaseActivity;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import timber.log.Timber;

public class SplashScreenActivity extends BaseActivity {

    @Inject
    PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();

        BiometricPrompt biometricPrompt = createBiometricPrompt();
        BiometricPrompt.PromptInfo promptInfo = createPromptInfo();

       // The prompt is shown only when the stored preference is on and the device reports a usable
       // weak-or-stronger biometric. In every other case the lock is skipped, so an unenrolled or
       // unsupported device still reaches the main screen.
       if(preferenceHelper.getPrefBiometric(this)) {
           int authResult = BiometricManager.from(this).canAuthenticate(
                   BiometricManager.Authenticators.BIOMETRIC_WEAK
           );

           if(authResult == BiometricManager.BIOMETRIC_SUCCESS) {
               biometricPrompt.authenticate(promptInfo);
           } else {
              redirectToMainActivity();
           }
       } else {
           redirectToMainActivity();
       }
    }

    private void hideActionBar() {
        // Both the framework and the support action bar are checked, since either may be the one
        // present. Any exception is only logged, so onCreate carries on.
        try {
            if (getActionBar() != null) {
                getActionBar().hide();
            }
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private BiometricPrompt createBiometricPrompt() {
        // Callbacks run on the main thread, so they can call finish and start activities directly.
        Executor executor = ContextCompat.getMainExecutor(this);

        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // With a negative button set, pressing Cancel arrives here as an error, which
                // closes the splash without navigating.
                finish();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                redirectToMainActivity();

            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        };

        return new BiometricPrompt(this, executor, authenticationCallback);
    }

    private BiometricPrompt.PromptInfo createPromptInfo() {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric login")
                .setSubtitle("Log in using your biometric credential")
                .setNegativeButtonText("Cancel")
                .setConfirmationRequired(false)
                .build();
    }

    private void redirectToMainActivity() {
        Navigator.navigateToMainActivity(this);
        finish();
    }
}
