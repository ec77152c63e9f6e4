package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.User;
import app.util.Pair2;
import io.reactivex.Observable;
import java.util.List;

public class ProfileSaveTask implements Parcelable {

    public static final Parcelable.Creator<ProfileSaveTask> CREATOR = new Parcelable.Creator<ProfileSaveTask>() {
        @Override
        public ProfileSaveTask createFromParcel(Parcel in) {
            return new ProfileSaveTask(in);
        }

        @Override
        public ProfileSaveTask[] newArray(int size) {
            return new ProfileSaveTask[size];
        }
    };

    private int action;
    private Observable<Pair2> biometricCredentials;
    private Observable<User> observable;
    private char[] password;
    private String resultData;
    private String saveObservable;
    private String secret;
    private User user;
    private Observable<User> userObservable;
    private String username;
    private List<User> users;
    private boolean remember;
    private boolean successful;
    private boolean rememberMe;
    private int retryCount;
    private int saveState;
    private Observable<User> source;
    private int status;
    private int type;

    public ProfileSaveTask() {
    }

    protected ProfileSaveTask(Parcel in) {
        action = in.readInt();
        resultData = in.readString();
        saveObservable = in.readString();
        secret = in.readString();
        user = (User) in.readValue(getClass().getClassLoader());
        username = in.readString();
        users = (List<User>) in.readValue(getClass().getClassLoader());
        remember = in.readByte() != 0;
        successful = in.readByte() != 0;
        rememberMe = in.readByte() != 0;
        retryCount = in.readInt();
        saveState = in.readInt();
        status = in.readInt();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeString(resultData);
        dest.writeString(saveObservable);
        dest.writeString(secret);
        dest.writeValue(user);
        dest.writeString(username);
        dest.writeValue(users);
        dest.writeByte((byte) (remember ? 1 : 0));
        dest.writeByte((byte) (successful ? 1 : 0));
        dest.writeByte((byte) (rememberMe ? 1 : 0));
        dest.writeInt(retryCount);
        dest.writeInt(saveState);
        dest.writeInt(status);
        dest.writeInt(type);
    }

    public int getAction() {
        return action;
    }

    public Observable<Pair2> getBiometricCredentials() {
        return biometricCredentials;
    }

    public Observable<User> getObservable() {
        return observable;
    }

    public char[] getPassword() {
        return password;
    }

    public String getResultData() {
        return resultData;
    }

    public String getSaveObservable() {
        return saveObservable;
    }

    public String getSecret() {
        return secret;
    }

    public User getUser() {
        return user;
    }

    public Observable<User> getUserObservable() {
        return userObservable;
    }

    public String getUsername() {
        return username;
    }

    public List<User> getUsers() {
        return users;
    }

    public boolean isRemember() {
        return remember;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setBiometricCredentials(Observable<Pair2> biometricCredentials) {
        this.biometricCredentials = biometricCredentials;
    }

    public void setObservable(Observable<User> observable) {
        this.observable = observable;
    }

    public void setPassword(char[] password) {
        this.password = password;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSaveState(int saveState) {
        this.saveState = saveState;
    }

    public void setSource(Observable<User> source) {
        this.source = source;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
