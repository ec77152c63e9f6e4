/*
 * Text view that asks for user data over the EventBus when attached, or when its text changes
 * while attached. It then fills the placeholders #telefonoUtente# and #emailLogin# in its current
 * text from the User in a matching ValidatedItemEvent. Bus registration is tied to attach and
 * detach, so responses reach it only while it is attached. The filled text is set through
 * super.setText, which keeps the reply from posting another request.
 */
package app.userdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import app.event.TargetedEvent;
import app.event.UserDataRequestEvent;
import app.event.ValidatedItemEvent;

import app.model3.User;

import eventbus.EventBus;

import overlay.OverlayTracker;

import subscription.Subscribe;

import app.format.HtmlFormatter;

public class UserDataTextView extends SDFTextView {

    private boolean attached;
    private VisibilityListener listener;

    public UserDataTextView(Context context) {
        this(context, null);
    }

    public UserDataTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserDataTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor assigns listener, and the other two chain into it, so attach and
        // detach can call it without a null check.
        listener = this::onVisibilityChanged;
    }

    private void onVisibilityChanged(boolean visible) {
        if (visible) {
            requestUserData();
        }
    }

    public void setText(String text) {
        setText(text, BufferType.NORMAL);
    }

    @Override
    public void setText(CharSequence s, BufferType type) {
        super.setText(s, type);
        // attached is false until the view is attached, so text set during construction posts
        // nothing; later changes request data again so new placeholders get filled.
        if (attached) {
            requestUserData();
        }
    }

    public void requestUserData() {
        TargetedEvent requestEvent = new UserDataRequestEvent();
        // Tagging the request with the runtime class lets the handler drop responses for other
        // classes; every attached instance of the same class accepts the same response.
        requestEvent.setClass(getClass());
        EventBus.post(requestEvent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        EventBus.register(this);
        // Paired with remove(7) in onDetachedFromWindow, so the argument must stay the same in
        // both.
        OverlayTracker.add(7);
        listener.onStateChanged(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        OverlayTracker.remove(7);
        EventBus.unregister(this);
        listener.onStateChanged(false);
    }

    @Subscribe
    public void onConsumeDataRetrieveUserDataResponseEvent(ValidatedItemEvent event) {
        if (!event.matchesClass(getClass())) {
            return;
        }
        User user = event.getSelection();
        if (user == null) {
            return;
        }
        String phoneUtente = user.getEmail();
        String emailLogin = user.getNickname();

        // Empty text stays empty; otherwise #telefonoUtente# is replaced first with the getEmail
        // value, then #emailLogin# with the getNickname value.
        CharSequence text = TextUtils.isEmpty(getText()) ?
                "" : HtmlFormatter
                .replacePlaceholder(HtmlFormatter
                        .replacePlaceholder(getText(), phoneUtente, "#telefonoUtente#"), emailLogin, "#emailLogin#");

        // Bypasses this class's override so that no new user data request is posted
        super.setText(text, BufferType.NORMAL);
    }

    /**
     * Callback that receives the attached state; in this class, true leads to a data request and
     * false does nothing.
     */
    public interface VisibilityListener {

        void onStateChanged(boolean visible);
    }
}
