/*
 * Validates the login fields and publishes results through two LiveData streams: loginDataChanged
 * posts a LoginFormState on each edit, and login posts a LoginResult. A field counts as valid when
 * it is non-null and not blank after trimming. Both methods use setValue, so they must be called
 * on the main thread.
 */
package com.lorverex.silence.user.ui.login;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.lorverex.silence.R;

/**
 * Checks the user name and password fields as they change and ends the form.
 */
public class LoginViewModel extends ViewModel {
    private MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();

    public LiveData<LoginFormState> getLoginFormState() {
        return loginFormState;
    }

    public LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    public void loginDataChanged(String username, String password) {
        // Example: username "  " trims to empty and gets R.string.invalid_username, while password
        // "a" is valid and gets null.
        Integer usernameError = isUserNameValid(username) ? null : R.string.invalid_username;
        Integer passwordError = isPasswordValid(password) ? null : R.string.invalid_password;
        loginFormState.setValue(new LoginFormState(usernameError, passwordError));
    }

    public void login(String username, String password) {
        if (isUserNameValid(username) && isPasswordValid(password)) {
            // The shown name is the trimmed username.
            loginResult.setValue(new LoginResult(new LoggedInUserView(username.trim())));
        } else {
            loginResult.setValue(new LoginResult(R.string.login_failed));
        }
    }

    private boolean isUserNameValid(String username) {
        return username != null && !username.trim().isEmpty();
    }

    private boolean isPasswordValid(String password) {
        return password != null && !password.trim().isEmpty();
    }
}
