package app.cardhealth;

import android.text.TextUtils;

import app.model3.User;
import com.zennevia.extra.AppPreferences;
import app.util.Pair2;
import io.reactivex.Observable;
import java.util.List;

/**
 * The value UserDataRepository2 loads and stores. On a load it carries what was asked for (one
 * user, a stream of users, the user rows, the saved credentials); on a store its action says what
 * to write: -1 saves every user the source emits, -2 the credentials, -100 inserts the user,
 * -200 and -201 update the user rows.
 */
public class ProfileSaveTask {

    private int action;
    private Observable<User> observable;
    private User user;
    private List<User> userItems;
    private String username;
    private char[] secret;
    private boolean remember;
    private Observable<Pair2> biometricCredentials;

    public ProfileSaveTask() {
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setType(int action) {
        setAction(action);
    }

    public void setStatus(int action) {
        setAction(action);
    }

    public void setRetryCount(int action) {
        setAction(action);
    }

    public void setSaveState(int action) {
        setAction(action);
    }

    public Observable<User> getObservable() {
        return observable;
    }

    public void setObservable(Observable<User> observable) {
        this.observable = observable;
    }

    /**
     * The users to save. The source runs once: the repository and the caller share its result.
     */
    public void setSource(Observable<User> source) {
        this.observable = source != null ? source.cache() : null;
    }

    public Observable<User> getSaveObservable() {
        return observable;
    }

    public Observable<User> getUserObservable() {
        return observable;
    }

    public Observable<User> asObservable() {
        return observable;
    }

    public Observable<User> execute() {
        return observable != null ? observable : Observable.<User>empty();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<User> getUsers() {
        return userItems;
    }

    public List<User> getResultData() {
        return userItems;
    }

    public void setUserItems(List<User> userItems) {
        this.userItems = userItems;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public char[] getSecret() {
        return secret;
    }

    public void setSecret(char[] secret) {
        this.secret = secret;
    }

    public char[] getPassword() {
        return secret;
    }

    public void setPassword(char[] password) {
        this.secret = password;
    }

    public boolean isRemember() {
        return remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public void setRememberMe(boolean rememberMe) {
        setRemember(rememberMe);
    }

    /**
     * True when saved credentials were found for a user.
     */
    public boolean isSuccessful() {
        return !TextUtils.isEmpty(username);
    }

    public Observable<Pair2> getBiometricCredentials() {
        return biometricCredentials;
    }

    /**
     * The login's user and password for the fingerprint login: the login subscribes after the
     * store, and they are kept then as the biometric user and secret.
     */
    public void setBiometricCredentials(Observable<Pair2> biometricCredentials) {
        this.biometricCredentials = biometricCredentials.doOnNext(c -> {
            AppPreferences.setBiometricUserSaved((String) c.first);
            AppPreferences.setBiometricUserSecret((char[]) c.second);
        });
    }
}
