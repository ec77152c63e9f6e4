/*
 * Shows modal message and error dialogs as a separate activity hosting an SDDialogFragment, and
 * uses a static queue so that only one such dialog is launched at a time. Every static helper
 * funnels into launchDialog, which packs the icon, texts, button drawables, owner, cancelable flag
 * and error code into extras, then either starts the activity or queues the launch; the class-wide
 * pendingKey marks that a dialog is open. The running activity rebuilds the fragment from those
 * extras. A button result or the first back press, both delivered over the EventBus, clears
 * pendingKey and starts the next queued launch. Errors go through showErrorOrNoConnectivity, which
 * can redirect to sign-in or to an offline screen instead.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import subscription.Subscribe;

import app.base.ui.BaseMyAllianzActivity;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.NoConnectivityActivity;

import app.databinding.FrameBaseBinding;

import app.event.KeepAliveResponse;

import eventbus.EventBus;

import java.util.LinkedList;
import java.util.Queue;
import com.zennevia.myallianz.R;

public class SDDialogActivity extends BaseMyAllianzActivity implements View.OnTouchListener
{
    private FrameBaseBinding binding;
    /**
     * This becomes true on the first back press or requestClose. From then on this instance
     * ignores dialog results, and the next back press or requestClose finishes the activity.
     */
    private boolean closeRequested = false;

    /**
     * This is static and shared by every launch in the process. It stays non-null from a launch
     * until a dialog result or the finish request of a back press arrives.
     */
    private static String pendingKey;
    /**
     * Holds launches that arrived while pendingKey was set, in arrival order. Each entry keeps the
     * activity that asked for it, and that activity is later used to start the dialog.
     */
    private static Queue<PendingDialogLaunch> pendingLaunches = new LinkedList<>();

    /**
     * Holds everything needed to replay a startActivity2 call later, plus the key that becomes
     * pendingKey when the launch is taken from the queue.
     */
    private static final class PendingDialogLaunch{
        FragmentActivity activity;
        Class targetClass;
        Bundle arguments;
        View sharedView;
        String transitionName;
        String ownerKey;

        public PendingDialogLaunch(
                String ownerKey
                , FragmentActivity activity
                , Class targetClass
                , Bundle arguments
                , View sharedView
                , String transitionName){
            this.ownerKey = ownerKey;
            this.activity = activity;
            this.targetClass = targetClass;
            this.arguments = arguments;
            this.sharedView = sharedView;
            this.transitionName = transitionName;
        }
    }

    /*--------------------
    * Public Methods
    * --------------------*/


    public static void showCancelableDialog( FragmentActivity activity
            , int iconRes
            , String title
            , String message
            , View sharedElement
            , String upperButtonText
            , String lowerButtonText
            , boolean cancelable ){
        // Button drawables are 0 and there is no owner; cancelable is passed through rather than
        // forced to true.
        showDialogWithEventOwner( activity
                , iconRes
                , title
                , message
                , sharedElement
                , upperButtonText
                , lowerButtonText
                , 0
                , 0
                , null
                , cancelable );
    }

    public static void showSimpleDialog(FragmentActivity activity, String title, String message)
    {
        // Uses -1 as the icon resource, with no shared element, buttons or owner; the dialog ends
        // up cancelable.
        showDialogWithImages( activity
                , -1
                , title
                , message
                , null
                , null
                , null
                , 0
                , 0);
    }

    private boolean isBlockingAction(){
        // Returns true unless the intent carries this extra set to true. launchDialog does not put
        // this extra, so dialogs started through it take the true path and react to back presses.
        return !getIntent().getBooleanExtra( "BUNDLE_IS_BLOCKING_ACTION_KEY", false );
    }

    public static synchronized void showErrorDialog(FragmentActivity activity
            , String title
            , String message
            , int error)
    {
        // This is non-cancelable with no owner, so the caller's title and message are shown as
        // given.
        showErrorOrNoConnectivity( activity
                , title
                , message
                , error
                , false
                , null );
    }

    /**
     * For a failed event: its own error title, when it has one, replaces the default title.
     */
    public static synchronized void showErrorDialog(FragmentActivity activity
            , String title
            , String errorTitle
            , String message
            , boolean cancelable)
    {
        // The error code is 0 on this path, so the 401 branch is never taken.
        showErrorDialogCancelable( activity
                , TextUtils.isEmpty( errorTitle ) ? title : errorTitle
                , message
                , 0
                , cancelable );
    }

    public static synchronized void showErrorDialogForOwner(FragmentActivity activity
            , String title
            , String message
            , int error
            , String eventOwner)
    {
        // The owner goes into the extras under BUNDLE_EVENT_OWNER_KEY, and onBackPressed reads it
        // back for the result event.
        showErrorOrNoConnectivity( activity
                , title
                , message
                , error
                , false
                , eventOwner );
    }

    public static synchronized void showErrorDialogCancelable( FragmentActivity activity
            , String title
            , String message
            , int error
            , boolean cancelable ){
        showErrorOrNoConnectivity( activity
                , title
                , message
                , error
                , cancelable
                , null );
    }

    public static synchronized void showErrorOrNoConnectivity(FragmentActivity activity
            , String title
            , String message
            , int error
            , boolean cancelable
            , String eventOwner )
    {
        // Only a BaseMyAllianzActivity with window insets enabled gets the 401 redirect; any other
        // activity gets an ordinary error dialog for a 401.
        boolean handles = activity instanceof BaseMyAllianzActivity && ((BaseMyAllianzActivity) activity).isWindowInsetsEnabled();
        if (handles && error == 401)
        {
            // finishAffinity closes the caller's task activities, and AuthActivity then starts
            // with the extra that asks it to show the token-expired dialog. No dialog is launched
            // or queued on this path.
            activity.finishAffinity();
            Bundle bundle = new Bundle(1);
            bundle.putBoolean("AuthActivity.Extra.ShouldShowTokenExpiredDialog", true);
            BaseMyAllianzActivity.startActivity3(activity, AuthActivity.class, bundle);
            return;
        }

        if( DeviceUtils.isNetworkConnected( MainApplication.getInstance() ) ){
            String genericErrorTitle = null;
            String genericErrorMessage = null;
            String genericErrorUpperButtonText = null;
            String genericErrorOwner = null;

            // Cancelable errors replace the given title and message with generic strings and one
            // button. They also use an owner built from the calling class name, so a class named
            // a.b.Home gives a.b.Home_GenericErrorOwner. Non-cancelable errors keep the caller's
            // texts, with no buttons and no owner.
            if( cancelable ){
                genericErrorTitle = activity.getString( R.string.dialog_activity_error_title );
                genericErrorMessage = activity.getString( R.string.dialog_activity_error_description );
                genericErrorUpperButtonText = activity.getString( R.string.dialog_activity_button_text );
                genericErrorOwner = activity.getClass().getName() + "_GenericErrorOwner";
            } else {
                genericErrorTitle = title;
                genericErrorMessage = message;
            }

            // launchDialog receives false for its cancelable flag on both branches, and a
            // non-empty eventOwner takes precedence over the generic owner.
            launchDialog( activity
                    , -1
                    , genericErrorTitle
                    , genericErrorMessage
                    , null
                    , genericErrorUpperButtonText
                    , null
                    , 0
                    , 0
                    , TextUtils.isEmpty( eventOwner ) ? genericErrorOwner : eventOwner
                    , false
                    , error );
        } else {
            // When offline, the title and message are dropped and the offline screen opens with
            // the calling activity's title.
            NoConnectivityActivity.launch( activity, activity.getTitle(), null, null );
        }
    }

    private int getErrorCode()
    {
        // Returns -1 only when the intent has no extras; with extras but no code, Bundle.getInt
        // yields 0.
        final Bundle bundle = getIntent().getExtras();

        if( bundle != null ){
            return bundle.getInt( "BUNDLE_ERROR_CODE_KEY" );
        }

        return -1;
    }

    private void handleExtras(Bundle bundle)
    {
    }

    private void handleAdditionalExtras(Bundle bundle)
    {
    }

    private void restoreDialogFragment( Bundle bundle ){
        // Falls back to a default fragment when withArguments returns null, so the activity always
        // hosts a dialog fragment.
        SDDialogFragment dialogFragment = SDDialogFragment.withArguments( bundle );

        if(dialogFragment == null){
            dialogFragment = new SDDialogFragment();
        }
        
        showDialogFragment( dialogFragment );
    }

    public static void showDialogWithView( FragmentActivity activity
            , int iconRes
            , String title
            , String message
            , View sharedElement){
        showDialogWithImages( activity, iconRes, title, message, sharedElement, null, null, 0, 0);
    }

    public static void showDialogWithViewAndButtons(  FragmentActivity activity
            , int iconRes
            , String title
            , String message
            , View sharedElement
            , String upperButtonText
            , String lowerButtonText){
        showDialogWithImages( activity
                , iconRes
                , title
                , message
                , sharedElement
                , upperButtonText
                , lowerButtonText
                , 0
                , 0);
    }

    public static void showDialogWithImages( FragmentActivity activity
            , int iconRes
            , String title
            , String message
            , View sharedElement
            , String upperButtonText
            , String lowerButtonText
            , int upperButtonDrawable
            , int lowerButtonDrawable)
    {
        showDialogWithEventOwner( activity
                , iconRes
                , title
                , message
                , sharedElement
                , upperButtonText
                , lowerButtonText
                , upperButtonDrawable
                , lowerButtonDrawable
                , null
                , true);
    }

    public static synchronized void showDialogWithEventOwner( FragmentActivity activity
            , int iconRes
            , String title
            , String message
            , View sharedImage
            , String upperButtonText
            , String lowerButtonText
            , int upperButtonDrawable
            , int lowerButtonDrawable
            , String owner
            , boolean cancelable )
    {
        launchDialog( activity
                , iconRes
                , title
                , message
                , sharedImage
                , upperButtonText
                , lowerButtonText
                , upperButtonDrawable
                , lowerButtonDrawable
                , owner
                , true
                , -1 );
    }


    /**
     * Every dialog launch passes through here. Because the method is static synchronized,
     * concurrent callers take the class lock, so the check of pendingKey and the queueing cannot
     * interleave.
     */
    public static synchronized void launchDialog(FragmentActivity activity
            , int iconRes
            , String title
            , String message
            , View sharedView
            , String upperButtonText
            , String lowerButtonText
            , int upperButtonDrawable
            , int lowerButtonDrawable
            , String owner
            , boolean cancelable
            , int errorCode )
    {
        Bundle bundle = new Bundle();
        bundle.putInt( "BIRK", iconRes );
        bundle.putString( "BTK", title );
        bundle.putString("BMK", message);
        bundle.putString("BUNDLE_UPPER_KEY", upperButtonText);
        bundle.putString("BUNDLE_LOWER_KEY", lowerButtonText);
        bundle.putInt("BUNDLE_UPPER_DRAWABLE_KEY", upperButtonDrawable);
        bundle.putInt("BUNDLE_LOWER_DRAWABLE_KEY", lowerButtonDrawable);
        bundle.putString( "BUNDLE_EVENT_OWNER_KEY", owner );
        bundle.putBoolean( "BUNDLE_IS_CANCELABLE_ACTION_KEY", cancelable );
        bundle.putInt( "BUNDLE_ERROR_CODE_KEY", errorCode );

        // The key joins the caller class, owner, title and message; a null owner or title becomes
        // the text "null" in the concatenation. This class checks only whether pendingKey is null
        // and never compares key contents.
        final String currentKey = activity.getClass().getName() + owner +
                title + message + owner;

        // only one dialog is shown at a time, the others wait in the queue
        if( pendingKey == null ){
            pendingKey = currentKey;
            // The shared view and the transition name dialogTransition are passed on for a
            // shared-element transition into the dialog.
            BaseMyAllianzActivity.startActivity2( activity
                    , SDDialogActivity.class
                    , bundle
                    , sharedView
                    , "dialogTransition" );
        } else {
            final PendingDialogLaunch pendingDialogLaunch = new PendingDialogLaunch(currentKey
                    ,activity
                    , SDDialogActivity.class
                    , bundle
                    , sharedView
                    , "dialogTransition");
            pendingLaunches.add( pendingDialogLaunch );
        }
    }

    public static void showDialogForOwner(FragmentActivity activity
            , int iconRes
            , String title
            , String message
            , View sharedElement
            , String upperButtonText
            , String lowerButtonText
            , String owner){
        showDialogWithEventOwner(activity, iconRes, title, message, sharedElement, upperButtonText, lowerButtonText, 0, 0, owner, true);
    }

    /**
     * The first call posts a finish request; the dialog's result, posted before it, has already
     * cleared pendingKey and started the next queued dialog. Only a second call finishes this
     * activity.
     */
    public void requestClose(){
        // Close requests are ignored when the intent's blocking extra is set to true.
        if( !isBlockingAction() ){
            return;
        }

        if( closeRequested ){
            finishAfterTransition();
        } else {
            // Passing false tells the finish-request handler this is not a back press, so that
            // handler leaves the queue alone.
            EventBus.post( new UIDialogActivityFinishRequest( false ) );
            closeRequested = true;
        }
    }

    public void showDialogFragment( SDDialogFragment dialogFragment )
    {
        if( dialogFragment != null ) {
            // The DIALOG_FRAGMENT tag lets the fragment manager find the fragment again by tag.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.dialog_activity_fragment, dialogFragment , "DIALOG_FRAGMENT" )
                    .commit();
        }
    }

    @Override
    protected void subscribeToEvents()
    {
        final int errorCode = getErrorCode();

        // A dialog whose error code is -401 skips the base class subscription.
        if( errorCode != -401 ){
            super.subscribeToEvents();
        }
    }

    @Override
    public void onBackPressed() {
        if( !isBlockingAction() ){
            return;
        }

        if( closeRequested ){
            // On the second back press this reports button index 1 for the stored owner with the
            // intent's error code, then finishes. This instance's result handler returns early on
            // that event because closeRequested is already true, so the queue does not advance
            // twice.
            final Bundle bundle = getIntent().getExtras();

            String eventOwner = null;

            if( bundle != null ){
                eventOwner = bundle.getString( "BUNDLE_EVENT_OWNER_KEY" );
            }

            final SDDialogFragment.ButtonClickEvent resultEvent = new SDDialogFragment.ButtonClickEvent( 1 );
            resultEvent.setClassName( eventOwner );
            resultEvent.setResult( getErrorCode() );
            EventBus.post( resultEvent );
            finishAfterTransition();
        } else {
            // On the first back press, true marks the request as coming from a back press, so the
            // finish-request handler clears pendingKey and starts the next queued dialog; the
            // activity stays open until a second press.
            EventBus.post( new UIDialogActivityFinishRequest( true ) );
            closeRequested = true;
        }
    }

    /*--------------------
    * Subscribed events
    * --------------------*/

    @Subscribe
    @Override
    public void onConsumeNetworkKeepAliveResponseEvent( KeepAliveResponse event )
    {
        super.onConsumeNetworkKeepAliveResponseEvent( event );
    }

    @Subscribe
    @Override
    public void onConsumeSDDialogFragmentEvent( SDDialogFragment.ButtonClickEvent event )
    {
        // A result from any owner advances the queue, unless a back press on this dialog already
        // advanced it. Each event starts at most one queued launch, 500 ms later on the main looper.
        if( closeRequested ){
            return;
        }
        // pendingKey is set to the queued launch's key before the delayed start, so launches
        // arriving in the 500 ms gap are queued behind it instead of starting a second dialog.
        pendingKey = null;
        if( !pendingLaunches.isEmpty() ){
            final PendingDialogLaunch pendingDialogLaunch = pendingLaunches.poll();
            pendingKey = pendingDialogLaunch.ownerKey;

            final Handler handler = new Handler( Looper.getMainLooper() );
            // The delayed start runs on the main looper whichever thread delivered the event, and
            // it uses the activity captured when the launch was queued.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseMyAllianzActivity.startActivity2( pendingDialogLaunch.activity
                            , pendingDialogLaunch.targetClass
                            , pendingDialogLaunch.arguments
                            , pendingDialogLaunch.sharedView
                            , pendingDialogLaunch.transitionName );
                }
            }, 500 );
        }
    }

    @Subscribe
    public void onConsumeUIDialogActivityFinishRequestEvent( UIDialogActivityFinishRequest event )
    {
        // Same queue step as a dialog result, for the first back press. The request from
        // requestClose follows a dialog result, which took the step already.
        if( !event.getFromBackPress() ){
            return;
        }
        // Same steps as the result handler: pendingKey is reset, and the next launch, if there is
        // one, starts after 500 ms under its own key.
        pendingKey = null;
        if( !pendingLaunches.isEmpty() ){
            final PendingDialogLaunch pendingDialogLaunch = pendingLaunches.poll();
            pendingKey = pendingDialogLaunch.ownerKey;

            final Handler handler = new Handler( Looper.getMainLooper() );
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseMyAllianzActivity.startActivity2( pendingDialogLaunch.activity
                            , pendingDialogLaunch.targetClass
                            , pendingDialogLaunch.arguments
                            , pendingDialogLaunch.sharedView
                            , pendingDialogLaunch.transitionName );
                }
            }, 500 );
        }
    }


    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        
        binding = DataBindingUtil.setContentView( this, R.layout.activity_dialog );

        findToolbar( R.id.frame_base_toolbar );

        final Bundle bundle = getIntent().getExtras();

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation; otherwise two dialog fragments would stack.
        if( savedInstanceState == null ){
            restoreDialogFragment( bundle );
        }

        handleExtras( bundle );

        handleAdditionalExtras( bundle );

        // Touches on both the root layout and the frame layout go to onTouch.
        binding.rootLayout.setOnTouchListener( this );
        binding.frameLayout.setOnTouchListener( this );

    }

    /*--------------------
    * Overriden Methods
    * --------------------*/


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes the touch only when the touched view's id is the fragment container. For any
        // other view it returns false, and the touch goes on to that view's normal handling.
        return v.getId() == R.id.dialog_activity_fragment;
    }

    /**
     * A UI-typed event posted from requestClose with false and from the first back press with
     * true; only the back-press variant advances the queue.
     */
    @Event(type = Event.Type.UI)
    public static final class UIDialogActivityFinishRequest{
        private boolean fromBackPress;

        public UIDialogActivityFinishRequest( boolean fromBackPress ){
            this.fromBackPress = fromBackPress;
        }

        public boolean getFromBackPress(){
            return fromBackPress;
        }
    }
}
